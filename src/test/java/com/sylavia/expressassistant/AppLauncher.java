/*
 * Shared start-up helpers that the other tests import statically: login writes the token
 * preference, start builds MainActivity through its whole lifecycle, and afterLoad drives the main
 * looper until the loading dialog closes. launch chains these and renders the decor view to a PNG.
 */
package com.sylavia.expressassistant;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in its host, Robolectric (README): saves -Dtoken as the logged-in token, opens
 * MainActivity, waits until its load is over and saves the screen to target/screen.png. Its name
 * keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    static void login(String token) {
        // commit writes synchronously, so the token is stored before the activity is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("token", token).commit();
    }

    /** Runs the main thread until the loading dialog is gone, for 10 s at most. */
    static MainActivity afterLoad(MainActivity activity) throws InterruptedException {
        // 200 rounds of 50 ms give the 10 s cap; the sleep lets the background request thread
        // finish before idle runs the callback it posted.
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    static MainActivity start() throws InterruptedException {
        return afterLoad(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    @Test
    public void launch() throws Exception {
        login(System.getProperty("token"));
        View screen = start().getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; NATIVE graphics mode lets the draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The toast text is null when no toast was shown, for example after an accepted token.
        System.out.println("Screen saved to target/screen.png; toast: " + ShadowToast.getTextOfLatestToast());
    }
}
