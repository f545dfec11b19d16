package com.velsarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.velsarel.native_game.model.MenuColor;
import com.velsarel.native_game.model.Puzzle;
import com.velsarel.native_game.model.UserMove;
import com.velsarel.native_game.parser.PuzzleParser;
import com.velsarel.native_game.state.GameStateManager;

import infrastructure.gson.BasicJsonItem;
import infrastructure.gson.StatusNames;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import storage.FileStore;

@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        context = RuntimeEnvironment.getApplication();
    }

    private static List<BasicJsonItem> items(int count) {
        List<BasicJsonItem> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            BasicJsonItem item = new BasicJsonItem();
            item.setId("p" + i);
            item.setStatus(StatusNames.INIT);
            list.add(item);
        }
        return list;
    }

    @Test
    public void parserReadsTheMatrixAsColumnsOfRowsAndRejectsBrokenPuzzles() {
        PuzzleParser parser = new PuzzleParser(context);
        Puzzle puzzle = parser.parsePuzzle("{\"id\":\"t\",\"pixelSize\":10,\"gridRows\":2,\"gridCols\":3,"
                + "\"menuColors\":[{\"color\":\"#ff0000\",\"number\":1},{\"color\":\"#00ff00\",\"number\":2}],"
                + "\"matrix\":[[{\"number\":1},null],[{\"number\":2},{\"number\":0}],[{\"number\":1},{\"number\":2}]]}");

        assertEquals(1, puzzle.getCell(0, 0).getNumber());
        assertNull(puzzle.getCell(1, 0));
        assertEquals(2, puzzle.getCell(0, 1).getNumber());
        assertEquals(2, puzzle.getCell(1, 2).getNumber());
        assertFalse(puzzle.getCell(1, 1).isColorable());
        assertEquals(4, puzzle.getTotalColorableCells());
        assertNull(puzzle.getDateCreated());

        assertNull(parser.parsePuzzle("{\"id\":\"t\",\"pixelSize\":10,\"gridRows\":2,\"gridCols\":3}"));
        assertNull(parser.loadPuzzle("missing"));
    }

    @Test
    public void menuColourReadsHexRgbAndRgbaAndFallsBackToGray() {
        assertEquals(Color.rgb(16, 32, 48), new MenuColor("#102030", 1).getColorInt());
        assertEquals(Color.rgb(10, 20, 30), new MenuColor("rgb(10, 20, 30)", 1).getColorInt());
        assertEquals(Color.argb(127, 10, 20, 30), new MenuColor("rgba(10,20,30,0.5)", 1).getColorInt());
        assertEquals(Color.GRAY, new MenuColor("rgb(10,20)", 1).getColorInt());
        assertEquals(Color.GRAY, new MenuColor("red", 1).getColorInt());
        assertEquals(Color.argb(77, 76, 76, 76), new MenuColor("#ff0000", 1).getGrayColor());
    }

    @Test
    public void aRightPaintReplacesTheWrongMoveAndClearingAnUnfinishedPuzzleResetsItsStatus() {
        GameStateManager state = new GameStateManager(context);
        assertTrue(state.loadPuzzle("002"));
        Puzzle puzzle = state.getCurrentPuzzle();

        state.setSelectedColor(2, puzzle.getColorByNumber(2).getColor());
        assertFalse(state.recordPaint(1, 0));
        // Colour 2 is the saved choice, and 001 has colour 1 alone: opening 001 selects its own.
        GameStateManager other = new GameStateManager(context);
        assertTrue(other.loadPuzzle("001"));
        assertTrue(other.recordPaint(1, 1));
        puzzle.getCell(1, 0).reset();
        state.setSelectedColor(1, puzzle.getColorByNumber(1).getColor());
        assertTrue(state.recordPaint(1, 0));
        List<UserMove> moves = state.getUserMoves();
        assertEquals(1, moves.size());
        assertTrue(moves.get(0).isGoodMove());
        assertEquals(1, state.getPaintedCellCount());
        assertEquals(StatusNames.IN_PROGRESS, status("002"));

        state.clearAll();
        assertEquals(0, state.getPaintedCellCount());
        assertEquals(StatusNames.INIT, status("002"));
        GameStateManager reloaded = new GameStateManager(context);
        reloaded.loadPuzzle("002");
        assertTrue(reloaded.getUserMoves().isEmpty());
    }

    private String status(String id) {
        for (BasicJsonItem item : infrastructure.gson.GsonManager.jsonToList(FileStore.readFile(context, "grid_items_user"))) {
            if (item.getId().equals(id)) return item.getStatus();
        }
        return null;
    }

    @Test
    public void gameScreenClosesWithoutAPuzzleOrWithAnUnknownOne() {
        assertTrue(Robolectric.buildActivity(NativeGameActivity.class).setup().get().isFinishing());
        Intent unknown = new Intent(context, NativeGameActivity.class).putExtra("game_id", "missing");
        assertTrue(Robolectric.buildActivity(NativeGameActivity.class, unknown).setup().get().isFinishing());
    }

    @Test
    public void curatedListNeedsEveryFixedPositionAndAppendsTheRest() throws Exception {
        try {
            GridListBuilder.listForMenuGrid(items(153), GridListBuilder.SORT_POPULARITY);
            throw new AssertionError("153 items must not build");
        } catch (IndexOutOfBoundsException expected) {
            // Position 153 is read.
        }
        List<GridItem> list = GridListBuilder.listForMenuGrid(items(156), GridListBuilder.SORT_POPULARITY);
        assertEquals(156, list.size());
        assertEquals("p21", list.get(0).gameId);
        assertEquals(AppResources.drawable.thumbnail_21, list.get(0).getDrawableId());
        assertEquals("p155", list.get(155).gameId);
        assertFalse(list.get(155).hasStaticThumbnail());
        // Each curated entry shows the pictures of its own source position.
        for (GridItem item : list.subList(0, 154)) {
            String thumbnail = "thumbnail_" + item.gameId.substring(1);
            assertEquals(item.gameId, AppResources.drawable.class.getField(thumbnail).getInt(null), item.drawableId);
            assertEquals(item.gameId, AppResources.drawable.class.getField(thumbnail + "_done").getInt(null), item.drawableIdDone);
        }
    }

    @Test
    public void difficultyOrdersByCellsTimesColoursWithUnknownPuzzlesLast() {
        List<BasicJsonItem> puzzles = items(2);
        puzzles.get(0).setId("002");
        puzzles.get(1).setId("001");
        PuzzleDifficulty difficulty = PuzzleDifficulty.getInstance();
        difficulty.initialize(context, puzzles);
        // 002: 20 cells x 4 colours; 001: 9 cells x 1 colour. Later lists add nothing.
        difficulty.initialize(context, items(1));
        List<GridItem> grid = new ArrayList<>(Arrays.asList(
                new GridItem(0, 0, "p0", StatusNames.INIT, false),
                new GridItem(0, 0, "002", StatusNames.INIT, false),
                new GridItem(0, 0, "001", StatusNames.INIT, false)));
        difficulty.sortByDifficulty(grid);

        assertEquals("001", grid.get(0).gameId);
        assertEquals("002", grid.get(1).gameId);
        assertEquals("p0", grid.get(2).gameId);
        assertEquals(80, difficulty.getDifficultyScore("002"));
    }

    @Test
    public void gridItemStatusIgnoresCaseAndANullStatusShowsNothing() {
        GridItem done = new GridItem(1, 2, "a", "done", false);
        assertTrue(done.isCompleted());
        assertEquals(2, done.getDrawableId());
        assertEquals(GridItem.BadgeType.COMPLETED, done.getBadgeType());
        GridItem none = new GridItem(1, 2, "b", null, false);
        assertTrue(none.isNotStarted());
        assertEquals(GridItem.NO_STATIC_THUMBNAIL, none.getDrawableId());
        assertEquals(GridItem.BadgeType.NONE, none.getBadgeType());
    }
}
