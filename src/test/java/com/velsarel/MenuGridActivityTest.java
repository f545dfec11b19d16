/*
 * Robolectric tests of the launcher menu. Each test resets singletons, then `startMenu` runs the
 * activity named by the package's launch intent through its lifecycle, lets pending work finish
 * and draws it once. The tests then read the grid adapter and the tab labels to check listing
 * order, the completed/not-completed split, sort persistence and the refresh after a game returns.
 * `firstCellOfColour` is shared with the game screen tests.
 */
package com.velsarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.GridView;
import android.widget.TextView;

import com.velsarel.native_game.view.PixelGridView;

import infrastructure.gson.StatusNames;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import storage.FileStore;

/**
 * The fixed 411x914dp screen sets how many grid rows fit, which the scrolling and visible-position
 * checks depend on; native graphics mode makes bitmaps hold real pixels for `getPixel`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h914dp")
public class MenuGridActivityTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        // Cleared before each test so singletons such as the difficulty ranking don't carry state
        // from an earlier test.
        TestSupport.resetSingletons();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Checks that the launch intent really targets the menu, then `setup()` runs create, start and
     * resume. `settle` and `draw` let background work and a layout pass finish before any
     * assertion. Each call builds a new instance, so a second call reads whatever earlier steps
     * saved.
     */
    private MenuGridActivity startMenu() throws Exception {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MenuGridActivity.class.getName(), launch.getComponent().getClassName());
        MenuGridActivity menu = Robolectric.buildActivity(MenuGridActivity.class, launch).setup().get();
        TestSupport.settle();
        TestSupport.draw(menu);
        return menu;
    }

    private static GridAdapter adapter(Activity menu) {
        return (GridAdapter) ((GridView) menu.findViewById(AppResources.id.gridview)).getAdapter();
    }

    private static String tabText(Activity menu, int id) {
        return ((TextView) menu.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherListsEveryPuzzleEasiestFirstAndHidesTheFailedBanner() throws Exception {
        MenuGridActivity menu = startMenu();
        GridAdapter adapter = adapter(menu);

        // With no saved user list, all 154 bundled puzzles are listed and none count as completed.
        assertEquals(154, adapter.getCount());
        assertEquals("To paint (154)", tabText(menu, R.id.tabNotCompleted));
        assertEquals("Completed (0)", tabText(menu, R.id.tabCompleted));
        PuzzleDifficulty difficulty = PuzzleDifficulty.getInstance();
        // Compares each neighbouring pair from index 1 on, so equal scores may sit in either order
        // but a drop fails.
        for (int i = 1; i < adapter.getCount(); i++) {
            assertTrue(difficulty.getDifficultyScore(adapter.getItem(i - 1).gameId)
                    <= difficulty.getDifficultyScore(adapter.getItem(i).gameId));
        }
        assertEquals(View.GONE, menu.findViewById(AppResources.id.adContainer).getVisibility());

        // Scrolling through the whole grid draws no thumbnail that the generator has recycled.
        GridView grid = menu.findViewById(AppResources.id.gridview);
        // Scrolls a seventh of the grid height per step until the last item is visible, drawing
        // after each step. There is no assert here: Android throws when a recycled Bitmap is
        // drawn, so the test fails by exception.
        while (grid.getLastVisiblePosition() < adapter.getCount() - 1) {
            grid.scrollListBy(grid.getHeight() / 7);
            TestSupport.settle();
            TestSupport.draw(menu);
        }
    }

    @Test
    public void tabsSwitchBetweenNotCompletedAndCompletedPuzzles() throws Exception {
        // The seeded list has two entries, but only `DONE` counts as completed. The `IN_PROGRESS`
        // entry stays under "To paint", which gives 153 and 1.
        FileStore.writeFile(context, "[{\"id\":\"003\",\"status\":\"DONE\"},{\"id\":\"004\",\"status\":\"IN_PROGRESS\"}]", "grid_items_user");
        MenuGridActivity menu = startMenu();

        assertEquals("To paint (153)", tabText(menu, R.id.tabNotCompleted));
        assertEquals("Completed (1)", tabText(menu, R.id.tabCompleted));
        // The shorter saved list is completed with the discovered puzzles and saved back.
        assertEquals(154, infrastructure.gson.GsonManager.jsonToList(FileStore.readFile(context, "grid_items_user")).size());

        // The adapter is fetched again after each click rather than kept from before.
        menu.findViewById(R.id.tabCompleted).performClick();
        assertEquals(1, adapter(menu).getCount());
        assertEquals("003", adapter(menu).getItem(0).gameId);

        menu.findViewById(R.id.tabNotCompleted).performClick();
        assertEquals(153, adapter(menu).getCount());
    }

    @Test
    public void sortButtonsReorderTheGridAndTheChoiceIsKept() throws Exception {
        MenuGridActivity menu = startMenu();

        // Popularity order is saved as "1" and difficulty order as "0" in the `sort_preference`
        // file.
        menu.findViewById(AppResources.id.sortPopularity).performClick();
        // The curated order starts with the puzzle at position 21, then 1 and 44.
        assertEquals("022", adapter(menu).getItem(0).gameId);
        assertEquals("002", adapter(menu).getItem(1).gameId);
        assertEquals("1", FileStore.readFile(context, "sort_preference"));

        // A new menu starts with the saved order.
        assertEquals("022", adapter(startMenu()).getItem(0).gameId);

        menu.findViewById(AppResources.id.sortDifficulty).performClick();
        assertEquals("0", FileStore.readFile(context, "sort_preference"));
        // Going back to difficulty order must move "022" off the top.
        assertFalse("022".equals(adapter(menu).getItem(0).gameId));
    }

    @Test
    public void tappedPuzzleOpensTheGameAndTheMenuShowsItsProgressOnReturn() throws Exception {
        MenuGridActivity menu = startMenu();
        GridView grid = menu.findViewById(AppResources.id.gridview);
        GridItem item = adapter(menu).getItem(60);

        // Clicks with a null view at position 60 and id 60. The menu is expected to call
        // `startActivityForResult` with the puzzle's id and the `INIT` status it has before being
        // played.
        grid.performItemClick(null, 60, 60);
        ShadowActivity.IntentForResult started = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(NativeGameActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(item.gameId, started.intent.getStringExtra("game_id"));
        assertEquals(StatusNames.INIT, started.intent.getStringExtra("game_status"));

        // The game is built from the captured intent, as the platform would start it.
        ActivityController<NativeGameActivity> game = Robolectric.buildActivity(NativeGameActivity.class, started.intent).setup();
        TestSupport.settle();
        NativeGameActivity activity = game.get();
        PixelGridView gridView = activity.findViewById(AppResources.id.pixelGridView);
        com.velsarel.native_game.model.Puzzle puzzle = new com.velsarel.native_game.parser.PuzzleParser(activity).loadPuzzle(item.gameId);
        int[] cell = firstCellOfColour(puzzle, 1);
        // The first colour is selected when the game opens.
        TestSupport.tapCell(gridView, puzzle, cell[0], cell[1]);
        // The game is torn down before its result reaches the menu, as when the user leaves it.
        game.pause().stop().destroy();

        // The result is `RESULT_CANCELED` with no data, so the menu must pick up the new progress
        // from saved state.
        shadowOf(menu).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        TestSupport.settle();
        TestSupport.draw(menu);
        // The puzzle's position is searched again because the list can be rebuilt on return. The
        // last match wins, and position stays -1 if the id is absent.
        int position = -1;
        for (int i = 0; i < adapter(menu).getCount(); i++) {
            if (adapter(menu).getItem(i).gameId.equals(item.gameId)) position = i;
        }
        assertEquals(GridItem.BadgeType.IN_PROGRESS, adapter(menu).getItem(position).getBadgeType());
        // The grid scrolls back to the puzzle last played.
        assertTrue(grid.getFirstVisiblePosition() <= position && position <= grid.getLastVisiblePosition());
        // A first visible position above 0 shows the grid actually scrolled, rather than the item
        // simply being on the first screen.
        assertTrue(grid.getFirstVisiblePosition() > 0);
        // A null convertView makes the adapter build a fresh cell view.
        View cellView = adapter(menu).getView(position, null, grid);
        assertEquals(View.VISIBLE, cellView.findViewById(AppResources.id.badge).getVisibility());
        // The thumbnail, drawn in the background, shows the painted cell in its colour.
        TestSupport.settle();
        Bitmap thumbnail = ((BitmapDrawable) ((ImageView) cellView.findViewById(AppResources.id.picture)).getDrawable()).getBitmap();
        // The thumbnail is taken as 200x200 px with the grid centred and square cells. For 5
        // columns and 6 rows, size is min(40, 33.3) = 33.3 and the left margin is (200 − 166.7)/2
        // = 16.7, so column 0's centre is at x = 16.7 + 16.7 ≈ 33.
        float size = Math.min(200f / puzzle.getGridCols(), 200f / puzzle.getGridRows());
        int px = (int) ((200 - size * puzzle.getGridCols()) / 2 + (cell[1] + 0.5f) * size);
        int py = (int) ((200 - size * puzzle.getGridRows()) / 2 + (cell[0] + 0.5f) * size);
        assertEquals(puzzle.getColorByNumber(1).getColorInt(), thumbnail.getPixel(px, py));
    }

    /**
     * Scans row by row, then column by column, and returns {row, col} of the first non-null cell
     * carrying the number. It throws `AssertionError` when none exists, so a test fails at once
     * instead of tapping nowhere.
     */
    static int[] firstCellOfColour(com.velsarel.native_game.model.Puzzle puzzle, int number) {
        for (int x = 0; x < puzzle.getGridRows(); x++) {
            for (int y = 0; y < puzzle.getGridCols(); y++) {
                if (puzzle.getCell(x, y) != null && puzzle.getCell(x, y).getNumber() == number) {
                    return new int[] {x, y};
                }
            }
        }
        throw new AssertionError("no cell of colour " + number);
    }
}
