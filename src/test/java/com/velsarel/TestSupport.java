package com.velsarel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.velsarel.native_game.audio.SoundManager;
import com.velsarel.native_game.model.Puzzle;
import com.velsarel.native_game.view.ThumbnailGenerator;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Shared steps of the screen tests.
 */
final class TestSupport {
    private TestSupport() {}

    /** Runs the main thread and the background thumbnail tasks for about two seconds. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Draws the activity's window as the screen would; a recycled bitmap on screen throws. */
    static Bitmap draw(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The app's singletons live for the process; each test starts a new app. */
    static void resetSingletons() throws Exception {
        for (Class<?> type : new Class<?>[] {ThumbnailGenerator.class, PuzzleDifficulty.class, SoundManager.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** A finger down and up at (x, y) of the view. */
    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the cell of puzzle.getCell(row, col) on the unzoomed grid, which centres square cells. */
    static void tapCell(View grid, Puzzle puzzle, int row, int col) {
        float cell = Math.min((float) grid.getWidth() / puzzle.getGridCols(), (float) grid.getHeight() / puzzle.getGridRows());
        float left = (grid.getWidth() - cell * puzzle.getGridCols()) / 2;
        float top = (grid.getHeight() - cell * puzzle.getGridRows()) / 2;
        tap(grid, left + (col + 0.5f) * cell, top + (row + 0.5f) * cell);
    }
}
