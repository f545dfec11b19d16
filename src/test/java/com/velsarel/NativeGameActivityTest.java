/*
 * Robolectric tests of the painting screen. `open` starts the game with an id and the status the
 * saved or bundled list holds, then parses the same puzzle so the tests know its grid. Every call
 * replaces the `activity`, `puzzle`, `grid` and `topMenu` fields that the other helpers use.
 * Helpers map cells to screen points, draw the grid view into a bitmap to read colours, build
 * multi-finger touch events, and reach private sound pools by reflection. The tests cover
 * painting, saving, zooming, sound and vibration, palette progress, completion, erasing and
 * refilling, sharing, and navigation.
 */
package com.velsarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.velsarel.native_game.audio.SoundManager;
import com.velsarel.native_game.model.Puzzle;
import com.velsarel.native_game.parser.PuzzleParser;
import com.velsarel.native_game.view.ColorPaletteView;
import com.velsarel.native_game.view.TopMenuView;

import infrastructure.gson.BasicJsonItem;
import infrastructure.gson.GsonManager;
import infrastructure.gson.StatusNames;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import storage.FileStore;

/**
 * Native graphics mode is needed so that drawing the grid into a bitmap gives real colours to
 * compare.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NativeGameActivityTest {

    // 001: one colour, 9 cells. 002: colours 1 to 4, one band of 5 cells each in rows 1 to 4.
    private Context context;
    /**
     * Set by the most recent `open`; later helpers act on that screen only.
     */
    private NativeGameActivity activity;
    private Puzzle puzzle;
    private View grid;
    private TopMenuView topMenu;

    @Before
    public void setUp() throws Exception {
        // Singletons such as `SoundManager` would otherwise keep state from another test.
        TestSupport.resetSingletons();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * The status extra is read the same way the menu would supply it. The puzzle is parsed here
     * separately so tests can compute cell positions and colours without touching the activity's
     * internals.
     */
    private ActivityController<NativeGameActivity> open(String id) throws Exception {
        Intent intent = new Intent(context, NativeGameActivity.class).putExtra("game_id", id).putExtra("game_status", statusOf(id));
        ActivityController<NativeGameActivity> controller = Robolectric.buildActivity(NativeGameActivity.class, intent).setup();
        TestSupport.settle();
        activity = controller.get();
        puzzle = new PuzzleParser(context).loadPuzzle(id);
        grid = activity.findViewById(AppResources.id.pixelGridView);
        topMenu = activity.findViewById(AppResources.id.topMenuView);
        return controller;
    }

    /**
     * Prefers the saved user list and falls back to the bundled one. Calling it after painting
     * shows what the game saved.
     */
    private String statusOf(String id) {
        String saved = FileStore.readFile(context, "grid_items_user");
        List<BasicJsonItem> items = GsonManager.jsonToList(saved != null ? saved : GsonManager.loadJsonFromAssetsFolder(context, "data/grid_items"));
        return items.get(GsonManager.findIndexById(items, id)).getStatus();
    }

    /**
     * Taps each numbered cell in row-major order and settles after each one. It only paints right
     * while the selected colour matches every tapped cell, and it is used only on 001, which has
     * one colour.
     */
    private void paintAll() throws Exception {
        for (int x = 0; x < puzzle.getGridRows(); x++) {
            for (int y = 0; y < puzzle.getGridCols(); y++) {
                if (puzzle.getCell(x, y) != null && puzzle.getCell(x, y).getNumber() > 0) {
                    TestSupport.tapCell(grid, puzzle, x, y);
                    TestSupport.settle();
                }
            }
        }
    }

    /**
     * The smaller ratio makes the whole grid fit both ways. For 002's 5 columns and 6 rows on a
     * 1000x1500 view, min(200, 250) = 200.
     */
    private float cellSize() {
        return Math.min((float) grid.getWidth() / puzzle.getGridCols(), (float) grid.getHeight() / puzzle.getGridRows());
    }

    /** The colour the unzoomed grid shows near the top-left corner of a cell, away from its number. */
    private int shownColor(int row, int col) {
        // Centres the grid. In the 1000x1500 example, the grid is 1000 wide, so left is 0, and
        // 1200 high, so top is 150.
        float left = (grid.getWidth() - cellSize() * puzzle.getGridCols()) / 2;
        float top = (grid.getHeight() - cellSize() * puzzle.getGridRows()) / 2;
        return shownColorAt(left + (col + 0.2f) * cellSize(), top + (row + 0.2f) * cellSize());
    }

    /**
     * Renders the whole view into a new bitmap on each call and truncates the point to whole
     * pixels, so it reflects the state after the latest settle.
     */
    private int shownColorAt(float x, float y) {
        Bitmap bitmap = Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888);
        grid.draw(new Canvas(bitmap));
        return bitmap.getPixel((int) x, (int) y);
    }

    /**
     * Builds one finger pointer per x, all at the same y, with ids 0..n−1. Callers keep the same
     * `downTime` for every event in a gesture so the view sees them as one sequence.
     */
    private static MotionEvent fingers(long downTime, long time, int action, float y, float... xs) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = y;
            coords[i].pressure = 1f;
            coords[i].size = 1f;
        }
        return MotionEvent.obtain(downTime, time, action, xs.length, properties, coords, 0, 0, 1f, 1f, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /** The activity's pool of milestone sounds, whose plays the host records. */
    private SoundPool milestoneSounds() throws Exception {
        // Looked up by its private field name, so renaming the field breaks this helper.
        Field field = NativeGameActivity.class.getDeclaredField("milestoneSoundPool");
        field.setAccessible(true);
        return (SoundPool) field.get(activity);
    }

    private int colorOf(int number) {
        return puzzle.getColorByNumber(number).getColorInt();
    }

    // Top menu children: back, volume, share, the eraser/paint pair, a spacer, progress.
    private View menuButton(int index) {
        return topMenu.getChildAt(index);
    }

    private View eraserButton() {
        // Index 3 is a container, so the eraser and paint buttons are reached through it.
        return ((ViewGroup) topMenu.getChildAt(3)).getChildAt(0);
    }

    private View paintButton() {
        return ((ViewGroup) topMenu.getChildAt(3)).getChildAt(1);
    }

    @Test
    public void paintedCellIsSavedAndComesBackWhenThePuzzleIsOpenedAgain() throws Exception {
        ActivityController<NativeGameActivity> first = open("002");
        // Row 1 is colour 1's band and colour 1 is selected at start. One of 002's 20 numbered
        // cells is 5%.
        TestSupport.tapCell(grid, puzzle, 1, 0);
        TestSupport.settle();

        assertEquals(colorOf(1), shownColor(1, 0));
        assertEquals(StatusNames.IN_PROGRESS, statusOf("002"));
        assertEquals(5f, topMenu.getProgressPercent(), 0.01f);
        // The first screen is destroyed before the second opens, so the second can only show the
        // cell if it was stored.
        first.pause().stop().destroy();

        open("002");
        assertEquals(colorOf(1), shownColor(1, 0));
        assertEquals(5f, topMenu.getProgressPercent(), 0.01f);
    }

    @Test
    public void dragAcrossARowPaintsEveryCellItCrosses() throws Exception {
        open("002");
        // The horizontal margin for 5 columns, and y is the middle of row 1 (top margin plus 1.5
        // cells).
        float left = (grid.getWidth() - cellSize() * 5) / 2;
        float y = (grid.getHeight() - cellSize() * 6) / 2 + 1.5f * cellSize();
        long now = SystemClock.uptimeMillis();
        // Down on the centre of column 0, then one move per column at 0.6 of its width, 10 ms
        // apart, then up in column 4. The five cells are 5 of 20, giving 25%.
        grid.dispatchTouchEvent(fingers(now, now, MotionEvent.ACTION_DOWN, y, left + 0.5f * cellSize()));
        for (int col = 0; col < 5; col++) {
            grid.dispatchTouchEvent(fingers(now, now + 10 * col + 10, MotionEvent.ACTION_MOVE, y, left + (col + 0.6f) * cellSize()));
        }
        grid.dispatchTouchEvent(fingers(now, now + 100, MotionEvent.ACTION_UP, y, left + 4.6f * cellSize()));
        TestSupport.settle();

        for (int col = 0; col < 5; col++) {
            assertEquals(colorOf(1), shownColor(1, col));
        }
        assertEquals(25f, topMenu.getProgressPercent(), 0.01f);
    }

    @Test
    public void pinchZoomsTheGridWithoutPaintingThenATapPaints() throws Exception {
        open("001");
        float cx = grid.getWidth() / 2f;
        float cy = grid.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Two fingers start 60 px apart around the centre. Each of the ten moves spreads them 12
        // px further on each side, ending 300 px apart. Pointer index 1 lifts first, then the last
        // finger.
        grid.dispatchTouchEvent(fingers(now, now, MotionEvent.ACTION_DOWN, cy, cx - 30));
        grid.dispatchTouchEvent(fingers(now, now + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cy, cx - 30, cx + 30));
        for (int i = 1; i <= 10; i++) {
            grid.dispatchTouchEvent(fingers(now, now + 10 + 20 * i, MotionEvent.ACTION_MOVE, cy, cx - 30 - 12 * i, cx + 30 + 12 * i));
        }
        grid.dispatchTouchEvent(fingers(now, now + 300, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cy, cx - 150, cx + 150));
        grid.dispatchTouchEvent(fingers(now, now + 310, MotionEvent.ACTION_UP, cy, cx - 150));
        TestSupport.settle();
        // The zoom gesture itself must not paint anything.
        assertEquals(0f, topMenu.getProgressPercent(), 0.01f);

        // The centre cell now covers a point of its left neighbour at zoom 1.
        float beside = cx - 0.7f * cellSize();
        // 0.7 of a cell left of centre lies in the left neighbour at zoom 1, since the centre cell
        // spans ±0.5. `before` shows that point was not colour 1 before the tap.
        int before = shownColorAt(beside, cy);
        TestSupport.tap(grid, cx, cy);
        TestSupport.settle();
        // One cell of 001's nine is 100/9 ≈ 11.1%.
        assertEquals(100f / 9, topMenu.getProgressPercent(), 0.01f);
        assertEquals(colorOf(1), shownColorAt(beside, cy));
        assertNotEquals(colorOf(1), before);
    }

    @Test
    public void rightCellPlaysTheNoteOfItsColourWhileSoundIsOn() throws Exception {
        open("002");
        // Reads the private pool of the shared `SoundManager` and marks the note sample as loaded,
        // as the host would after decoding it.
        Field field = SoundManager.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        SoundPool pool = (SoundPool) field.get(SoundManager.getInstance());
        shadowOf(pool).notifyResourceLoaded(AppResources.raw.note_base, true);

        // Row 2 is colour 2, so the first tap is wrong and must play nothing. The single recorded
        // note at rate 1.0 comes from the right tap in row 1.
        TestSupport.tapCell(grid, puzzle, 2, 0);
        TestSupport.tapCell(grid, puzzle, 1, 0);
        List<ShadowSoundPool.Playback> notes = shadowOf(pool).getResourcePlaybacks(AppResources.raw.note_base);
        assertEquals(1, notes.size());
        assertEquals(1.0f, notes.get(0).rate, 0.001f);

        // Finishes colour 1's remaining four cells, making five notes. The settle lets the palette
        // move on to colour 2.
        for (int col = 1; col < 5; col++) {
            TestSupport.tapCell(grid, puzzle, 1, col);
        }
        TestSupport.settle();
        // Colour 2 is selected now: its note is the second pitch.
        TestSupport.tapCell(grid, puzzle, 2, 0);
        notes = shadowOf(pool).getResourcePlaybacks(AppResources.raw.note_base);
        assertEquals(6, notes.size());
        // 1.122 is about 2^(2/12), two semitones above the first note.
        assertEquals(1.122f, notes.get(5).rate, 0.001f);
    }

    @Test
    public void wrongColourShowsOnTheCellThenFadesBackToUnpainted() throws Exception {
        open("002");
        // Another unpainted cell in row 2 gives the reference colour.
        int unpainted = shownColor(2, 1);

        TestSupport.tapCell(grid, puzzle, 2, 0);
        // The wrong colour shows right away, before any settle.
        assertEquals(colorOf(1), shownColor(2, 0));

        TestSupport.settle();
        assertEquals(unpainted, shownColor(2, 0));
        // A wrong tap changes neither the progress nor the saved status.
        assertEquals(0f, topMenu.getProgressPercent(), 0.01f);
        assertEquals(StatusNames.INIT, statusOf("002"));
    }

    @Test
    public void finishingAColourChecksItInThePaletteAndSelectsTheNextOne() throws Exception {
        open("002");
        ColorPaletteView palette = activity.findViewById(AppResources.id.colorPaletteView);
        // The checkmark is found by tag inside the first palette entry.
        View checkmark = ((ViewGroup) palette.getChildAt(0)).getChildAt(0).findViewWithTag("checkmark");
        assertEquals(View.GONE, checkmark.getVisibility());

        for (int col = 0; col < 5; col++) {
            TestSupport.tapCell(grid, puzzle, 1, col);
        }
        // The settle lets the milestone sound and the switch to the next colour happen.
        TestSupport.settle();

        assertEquals(View.VISIBLE, checkmark.getVisibility());
        assertTrue(shadowOf(milestoneSounds()).wasResourcePlayed(AppResources.raw.level_up_191997_next_color));
        assertEquals(2, palette.getSelectedColorNumber());
        // Colour 2 is now painted right.
        TestSupport.tapCell(grid, puzzle, 2, 0);
        TestSupport.settle();
        assertEquals(colorOf(2), shownColor(2, 0));
    }

    @Test
    public void finishedPuzzleIsSavedDoneAndOffersShareAndEraser() throws Exception {
        open("001");
        // Share stays hidden until the puzzle is finished.
        assertEquals(View.GONE, menuButton(2).getVisibility());

        paintAll();

        assertEquals(StatusNames.DONE, statusOf("001"));
        assertEquals(100f, topMenu.getProgressPercent(), 0.01f);
        assertTrue(shadowOf(milestoneSounds()).wasResourcePlayed(AppResources.raw.level_up_08_402152_finish));
        assertEquals(View.VISIBLE, menuButton(2).getVisibility());
        assertEquals(View.VISIBLE, eraserButton().getVisibility());
        // The most recent popup is expected to be a tooltip whose content is a plain `TextView`
        // holding the share title.
        PopupWindow tooltip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(context.getString(AppResources.string.share_dialog_title), ((android.widget.TextView) tooltip.getContentView()).getText().toString());
    }

    @Test
    public void eraserClearsTheDonePuzzleAndPaintRefillsItWithTheAnimation() throws Exception {
        open("001");
        paintAll();

        // Erasing clears the picture and progress on screen, yet the saved status stays `DONE`.
        eraserButton().performClick();
        TestSupport.settle();
        int[] cell = MenuGridActivityTest.firstCellOfColour(puzzle, 1);
        assertNotEquals(colorOf(1), shownColor(cell[0], cell[1]));
        assertEquals(0f, topMenu.getProgressPercent(), 0.01f);
        assertEquals(View.VISIBLE, paintButton().getVisibility());
        assertEquals(StatusNames.DONE, statusOf("001"));
        // A newer progress stops a run to 100 that is still going, and stands.
        topMenu.animateProgressTo100(600, null);
        // `settle` runs any pending animation frames; if the run to 100 were still going, progress
        // would end at 100 instead of 0.
        topMenu.setProgress(0f);
        TestSupport.settle();
        assertEquals(0f, topMenu.getProgressPercent(), 0.01f);
        assertEquals(View.VISIBLE, paintButton().getVisibility());

        // Paint refills every cell and brings progress back to 100.
        paintButton().performClick();
        TestSupport.settle();
        assertEquals(colorOf(1), shownColor(cell[0], cell[1]));
        assertEquals(100f, topMenu.getProgressPercent(), 0.01f);
        // The refilled state is saved: a new screen shows it painted.
        open("001");
        // A newly opened screen reads the refilled state back from storage.
        assertEquals(colorOf(1), shownColor(cell[0], cell[1]));
    }

    @Test
    public void volumeMenuSwitchesToVibrationAndTheChoiceIsKept() throws Exception {
        open("002");
        // The options popup leaves out the current state, so for sound on, index 1 is vibration.
        menuButton(1).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup options = (ViewGroup) menu.getContentView();
        // The current state (sound on) is left out: music, vibration, mute.
        assertEquals(3, options.getChildCount());
        options.getChildAt(1).performClick();

        assertEquals(TopMenuView.VOLUME_VIBRATE, topMenu.getVolumeState());
        assertTrue(activity.isVibrationEnabled());
        assertFalse(activity.isSoundEnabled());
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Reset so that only the tap's vibration is measured: 50 ms for a right cell.
        shadowOf(vibrator).reset();
        TestSupport.tapCell(grid, puzzle, 1, 0);
        assertEquals(50L, shadowOf(vibrator).getMilliseconds());

        // A new screen for another puzzle must start in the saved vibrate state. With that state
        // left out of the list, index 2 is mute.
        open("003");
        assertEquals(TopMenuView.VOLUME_VIBRATE, topMenu.getVolumeState());
        menuButton(1).performClick();
        ViewGroup again = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        again.getChildAt(2).performClick();
        assertEquals(TopMenuView.VOLUME_MUTE, topMenu.getVolumeState());
        assertFalse(activity.isVibrationEnabled());
        assertFalse(activity.isSoundEnabled());
    }

    @Test
    public void musicStatePlaysTheBackgroundLoopWhileTheScreenIsShown() throws Exception {
        // Every media source reports 60000 ms, so preparing succeeds. The create listener keeps
        // the player the activity makes.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        MediaPlayer[] music = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> music[0] = player);
        ActivityController<NativeGameActivity> controller = open("002");
        // Music stays off until it is chosen.
        assertFalse(music[0].isPlaying());

        menuButton(1).performClick();
        // Options without the current state: music, vibration, mute.
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0).performClick();
        assertTrue(music[0].isPlaying());
        assertTrue(music[0].isLooping());
        assertTrue(activity.isSoundEnabled());

        // Pausing the screen stops the loop and resuming restarts it.
        controller.pause();
        assertFalse(music[0].isPlaying());
        controller.resume();
        assertTrue(music[0].isPlaying());
    }

    @Test
    public void shareSendsThePictureThroughTheFileProviderWithTheText() throws Exception {
        open("001");
        paintAll();

        menuButton(2).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog must show a preview before anything is sent.
        assertTrue(((ImageView) dialog.findViewById(AppResources.id.sharePreviewImage)).getDrawable() != null);
        ((EditText) dialog.findViewById(AppResources.id.shareTextInput)).setText(" Look! ");
        ((CheckBox) dialog.findViewById(AppResources.id.shareAppLinkCheckbox)).setChecked(true);
        // The text " Look! " is expected back trimmed, followed by a blank line and the app link
        // because the checkbox is ticked.
        dialog.findViewById(AppResources.id.shareButton).performClick();

        // A chooser wraps the `SEND` intent. The PNG is written to the cache `images` folder and
        // exposed as a content URI, and the read-grant flag lets the receiving app open it.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("content://com.example.colorapp.fileprovider/images/shared_puzzle.png", stream.toString());
        assertTrue(new File(context.getCacheDir(), "images/shared_puzzle.png").length() > 0);
        assertEquals("Look!\n\nhttps://play.google.com/store/apps/details?id=com.example.colorapp&referrer=puzzle_001",
                send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void progressOnAFinishedPuzzleOpensTheNextUnfinishedOneOrReturnsToTheMenu() throws Exception {
        open("001");
        paintAll();

        // Index 5 is progress. On a finished puzzle it starts another unplayed puzzle with `INIT`
        // status and closes this screen.
        menuButton(5).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NativeGameActivity.class.getName(), next.getComponent().getClassName());
        assertNotEquals("001", next.getStringExtra("game_id"));
        assertEquals(StatusNames.INIT, next.getStringExtra("game_status"));
        assertTrue(activity.isFinishing());

        // With every puzzle done, the finished one returns to the menu with the result.
        List<BasicJsonItem> items = GsonManager.jsonToList(FileStore.readFile(context, "grid_items_user"));
        for (BasicJsonItem item : items) item.setStatus(StatusNames.DONE);
        FileStore.writeFile(context, GsonManager.listToJson(items), "grid_items_user");
        open("001");
        menuButton(5).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("puzzle_completed", false));
        assertEquals("001", shadowOf(activity).getResultIntent().getStringExtra("game_id"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void progressOnAnUnfinishedPuzzleStaysAndBackReturnsToTheMenu() throws Exception {
        open("002");
        // On an unfinished puzzle, progress leaves the screen open; only back closes it.
        menuButton(5).performClick();
        assertFalse(activity.isFinishing());

        menuButton(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
