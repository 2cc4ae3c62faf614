/*
 * Launches the app, grants the start-up permission request, waits until the main list has rows,
 * then renders each activity's window into a PNG file. The splash picture is taken right after
 * launch, before the hand-over to the main screen.
 */
package com.zalsarix.minecraftaddon;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: launches the app under Robolectric, does the system's part and saves
 * a picture of each screen under target/screens. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        startApp();
        picture(splash, "splash");
        answerPermissions(true);
        waitFor(() -> rowCount() > 0);
        // Two seconds of looper time plus a short real sleep let delayed main-thread work and work
        // on other threads finish before the main screen is drawn.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(500);
        idle();
        picture(main, "main");
    }

    private static void picture(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the activity must already be laid
        // out. A zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + new File(dir, name + ".png").getAbsolutePath());
    }
}
