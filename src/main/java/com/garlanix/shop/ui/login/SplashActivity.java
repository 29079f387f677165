/*
 * Shows the launch image fading from 30% to full opacity over 1500 ms, then hides it and opens
 * LoginActivity. The splash finishes itself, so Back does not return to it. onCreate sets the
 * layout before startAnimation, which finds the image by id.
 */
package com.garlanix.shop.ui.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.garlanix.shop.R;
import com.garlanix.shop.app.base.BaseActivity;
import com.garlanix.shop.util.ACache;

/*
*
* 启动页
* */
public class SplashActivity extends BaseActivity {

    private ImageView splashView;
    private ACache cache;

    private void startAnimation() {
        cache = ACache.get(this);
        splashView = (ImageView) findViewById(R.id.lauch);
        ObjectAnimator objectAnimator = ObjectAnimator
                .ofFloat(splashView, "alpha", 0.3f, 1.0f)
                .setDuration(1500);
        objectAnimator.start();
        // When the fade ends, the image is hidden and the login screen started. finish then
        // removes the splash from the back stack.
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                splashView.setVisibility(View.GONE);
                Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        startAnimation();
    }
}
