/*
 * Launches whichever activity the package's launch intent resolves to, under Robolectric with
 * native graphics, and drains the main looper. It then draws the window's decor view into a bitmap
 * and writes it as a PNG relative to the working directory. The single test fails early only when
 * no launch intent exists.
 */
package com.bellatia.instawords.free;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (run by name only): the host's part of launching the app. It launches the activity
 * the manifest names as MAIN / LAUNCHER, lets it settle and saves a screenshot under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("the manifest names no launcher activity", launch);
        // Robolectric builds activities from a Class, so the class named in the resolved component
        // is loaded reflectively; the cast is unchecked because forName yields Class<?>.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup() runs the activity through create, start, resume and visible, with the launch
        // intent so it sees what a real launch passes.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs work posted during startup so the drawn frame includes it.
        ShadowLooper.idleMainLooper();

        View screen = activity.getWindow().getDecorView();
        // Sized to the laid-out decor view; createBitmap throws if either side is zero.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        File file = new File("target/start.png").getAbsoluteFile();
        // FileOutputStream throws if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + launcher.getName() + "; screenshot: " + file);
    }
}
