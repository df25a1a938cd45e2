/*
 * A single Robolectric walk through the app on a fixed 360x640 dp xhdpi screen with native
 * graphics, so each saved PNG has real pixels at a stable size. It asserts nothing and fails only
 * if an exception is thrown. Each screen is set up, idled, drawn and printed, then idled for 5 s
 * so any timed start fires before the next intent is read.
 */
package com.obvivel.videostreaming.mlive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The start: plays the host's part. Serves the stand-in ad config on 127.0.0.1, starts the app from
 * its manifest's launcher, lets the splash's 5 s pass and follows each screen that the running one
 * starts until one waits for the user, printing each and saving a PNG of it under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        // The config is served before launch because the first screen fetches configUrl as soon as
        // it starts.
        AdConfig.configUrl = TestSupport.serve(200, TestSupport.standInConfig());
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The loop ends when a screen starts nothing within its 5 s idle, because
        // getNextStartedActivity then returns null.
        for (int screen = 1; intent != null; screen++) {
            // The class comes from the intent's component, and asSubclass throws if that class is
            // not an Activity. The intent is passed along so its extras reach the screen.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            if (screen == 1) {
                // Only the first screen waits for the config, until fanBanner is non-empty or 5 s
                // pass. If the wait times out, runUntil returns false and the walk goes on
                // regardless.
                TestSupport.runUntil(() -> !AdConfig.fanBanner.isEmpty());
            }
            shadowOf(Looper.getMainLooper()).idle();
            // The title is the support action bar's title when there is one, and the window title
            // otherwise.
            CharSequence title = activity instanceof AppCompatActivity
                    && ((AppCompatActivity) activity).getSupportActionBar() != null
                    ? ((AppCompatActivity) activity).getSupportActionBar().getTitle() : activity.getTitle();
            // For the second screen of class MenuActivity, this gives
            // target/screen2-MenuActivity.png; the target directory must already exist.
            String png = "target/screen" + screen + "-" + activity.getClass().getSimpleName() + ".png";
            save(activity.getWindow().getDecorView(), png);
            System.out.println(activity.getClass().getSimpleName() + ": " + title + " (" + png + ")");
            // This 5 s idle covers the splash delay and any other timed start before the next
            // started intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void save(View view, String path) throws Exception {
        // The bitmap is sized to the decor view as laid out, so a view with zero width or height
        // would make createBitmap throw. PNG is lossless, so the quality value of 100 has no
        // effect.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // try-with-resources closes the file even when compress throws.
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
