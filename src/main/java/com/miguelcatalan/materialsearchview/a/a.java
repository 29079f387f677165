/*
 * Two view-entry animations with an optional callback: a fade from transparent to opaque via
 * ViewCompat, and a circular reveal growing from a point near the right edge. Both make the view
 * visible before animating. Both notify the callback's a on start and b on end, and only the
 * reveal reports cancellation through c.
 */
package com.miguelcatalan.materialsearchview.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewAnimationUtils;

public class a {

    public static int a = 150;

    public static int b = 400;

    public static int c = 800;

    // 淡入显示
    public static void a(final View view, final int duration, final a_2 callback) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0);

        // With a null callback no listener is attached, and the drawing cache is left alone. The
        // callback's boolean result tells whether it handled the event; false lets this code turn
        // the drawing cache on at start and off at end.
        ViewPropertyAnimatorListener listener = null;
        if (callback != null) {
            listener = new ViewPropertyAnimatorListener() {
                @Override
                public void onAnimationStart(View view) {
                    if (!callback.a(view)) {
                        view.setDrawingCacheEnabled(true);
                    }
                }

                @Override
                public void onAnimationEnd(View view) {
                    if (!callback.b(view)) {
                        view.setDrawingCacheEnabled(false);
                    }
                }

                @Override
                public void onAnimationCancel(View view) {

                }
            };
        }

        ViewCompat.animate(view)
                .alpha(1)
                .setDuration(duration)
                .setListener(listener);
    }


    // 从右侧 24dp 处开始的圆形揭示动画
    @TargetApi(21)
    public static void a(final View view, final a_2 callback) {
        // Needs API 21, where createCircularReveal exists, and a non-null callback, because the
        // callback is called without a check. The centre is 24dp in from the right edge at
        // mid-height: for a 1080 px wide view at density 3, that is 1080 - 72 = 1008.
        int x = view.getWidth() - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, view.getResources().getDisplayMetrics());
        int y = view.getHeight() / 2;

        final Animator revealAnimator = ViewAnimationUtils.createCircularReveal(
                view, x, y, 0, Math.max(view.getWidth(), view.getHeight()));
        view.setVisibility(View.VISIBLE);

        revealAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                callback.a(view);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                callback.b(view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                callback.c(view);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        revealAnimator.start();
    }

    public interface a_2 {

        boolean a(View view);

        boolean b(View view);

        boolean c(View view);
    }

}
