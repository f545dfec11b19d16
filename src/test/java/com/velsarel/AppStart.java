package com.velsarel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start, with Robolectric as the host: opens the manifest's launcher activity as Android
 * does, lets the screen settle and writes what it shows to target/menu.png. With -Dpuzzle=ID it
 * also opens the game screen on that puzzle and writes target/game.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity menu = Robolectric.buildActivity(launcher, launch).setup().get();
        snapshot(menu, "menu.png");

        String puzzle = System.getProperty("puzzle");
        if (puzzle != null && !puzzle.isEmpty()) {
            Intent intent = new Intent(context, NativeGameActivity.class)
                    .putExtra("game_id", puzzle);
            snapshot(Robolectric.buildActivity(NativeGameActivity.class, intent).setup().get(), "game.png");
        }
    }

    /** Lets the screen settle, then writes its window to a PNG. */
    static File snapshot(Activity activity, String name) throws Exception {
        TestSupport.settle();
        Bitmap bitmap = TestSupport.draw(activity);
        File file = new File(System.getProperty("user.dir"), "target/" + name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file);
        return file;
    }
}
