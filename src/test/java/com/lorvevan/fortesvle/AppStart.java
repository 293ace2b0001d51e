/*
 * Boots the app under Robolectric, follows the splash screen to the activity it opens, and draws
 * that activity's window into a PNG file.
 */
package com.lorvevan.fortesvle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.lorvevan.fortesvle.activities.Activity_Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start (the README's start command, not part of the test run): Robolectric plays the
 * device, the school-server stand-in answers, the launcher activity runs, and the screen it
 * reaches is saved as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        AppTestSupport.startApp();
        Activity splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        // Moving the main looper's clock on two seconds runs the delayed work the splash screen
        // posted, so the activity it starts is recorded before getNextStartedActivity reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The target class is taken from the intent's component name, so the run saves whichever
        // screen the splash chose, built with that same intent.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Runs the work the new screen posted during setup, so its content is in place before
        // drawing.
        shadowOf(Looper.getMainLooper()).idle();

        View root = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's size as setup() laid it out for the screen the @Config
        // qualifiers describe.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The app started and reached " + screen.getClass().getSimpleName() + ": " + png.getAbsolutePath());
    }
}
