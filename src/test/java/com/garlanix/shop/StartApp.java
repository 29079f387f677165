package com.garlanix.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.garlanix.shop.standin.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program under Robolectric: the backend stand-in first, then the launcher activity (or
 * -Dactivity=...), and writes a PNG of the activity's decor view. Its name matches none of
 * surefire's default includes, so a plain `mvn test` skips it. Run it with
 *   mvn -q test -Dtest=StartApp [-Dactivity=com.garlanix.shop.ui.login.StartAppActivity] [-Dscreenshot=target/screenshot.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in on 127.0.0.1:" + StandInServer.start().port());
        Class<? extends Activity> cls = Class.forName(System.getProperty("activity", "com.garlanix.shop.ui.login.StartAppActivity"))
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls).setup().get();
        // Follow the screens the app opens by itself (the launcher opens login or a home after 1 s).
        for (int hop = 0; hop < 5; hop++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) break;
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
        System.out.println("showing " + activity.getClass().getName());

        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("screenshot", "target/screenshot.png")).getAbsoluteFile();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println(cls.getSimpleName() + ": decor view " + root.getWidth() + "x" + root.getHeight() + " -> " + out);
    }
}
