/*
 * Test helpers. idleUntil alternates advancing the main looper's clock with short real sleeps, so
 * replies from background threads get posted and then run. hasText searches the view tree
 * recursively. shot renders an activity's decor view into a PNG.
 */
package com.jalvivan.aigos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apistub.ApiServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared by the tests: the stand-in server, waiting on the main looper, screenshots. */
public class TestSupport {

    public static void startServer() {
        ApiServer.start();
    }

    /** Runs the main looper, its clock 50 ms further each time, until cond holds (at most ~10 s). */
    public static boolean idleUntil(BooleanSupplier cond) {
        for (int i = 0; i < 200; i++) {
            // idleFor moves the paused looper's clock, so delayed posts fire; the real sleep that
            // follows gives IO threads time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (cond.getAsBoolean()) return true;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return cond.getAsBoolean();
    }

    /** Whether v or a view under it shows text. */
    public static boolean hasText(View v, String text) {
        // Hidden views never match, so text in an invisible or gone view does not count.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    public static void shot(Activity activity, String name) throws Exception {
        // Runs pending posts first, so the screenshot shows the current state.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        // The path is relative to the working directory; missing parent directories are made, and
        // an existing file with the same name is overwritten.
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
    }
}
