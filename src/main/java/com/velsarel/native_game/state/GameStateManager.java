/*
 * Keeps the state of one loaded puzzle: its cell grid, the list of user moves, and, for each color
 * number, how many cells are painted correctly and how many there are. loadPuzzle must succeed
 * first, because recordPaint, autoFill and clearAll return early while no puzzle is loaded. Each
 * change writes the move list to an internal file named after the puzzle id and then notifies the
 * state listener. Status values INIT, IN_PROGRESS and DONE are rewritten in the "grid_items_user"
 * file, which is seeded from the "data/grid_items" asset. The selected color is kept in
 * SharedPreferences across puzzles and restarts.
 */
package com.velsarel.native_game.state;

import storage.FileStore;

import android.content.Context;
import android.content.SharedPreferences;

import com.velsarel.native_game.model.MenuColor;
import com.velsarel.native_game.model.Puzzle;
import com.velsarel.native_game.model.PuzzleCell;
import com.velsarel.native_game.model.UserMove;
import com.velsarel.native_game.parser.PuzzleParser;

import infrastructure.gson.BasicJsonItem;
import infrastructure.gson.GsonManager;
import infrastructure.gson.StatusNames;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class GameStateManager {

    /**
     * One preferences file is shared by all puzzles, so the last selected color carries over to
     * the next puzzle until loadPuzzle finds it invalid.
     */
    private static final String PREFS_NAME = "game_state_prefs";
    private static final String PREF_CURRENT_NUMBER = "current_number";
    private static final String PREF_CURRENT_COLOR = "current_color";

    private final PuzzleParser parser;
    private final Context context;

    private Puzzle currentPuzzle;
    private String currentPuzzleId;
    /**
     * recordPaint keeps at most one move per (x, y) through addOrUpdateUserMove. autoFill rebuilds
     * the list from scratch, and loadPuzzle replaces it with the saved list.
     */
    private List<UserMove> userMoves;

    // Track how many cells of each color are correctly painted
    private Map<Integer, Integer> colorPaintedCounts;
    /**
     * Maps each menu color number to the count of cells needing that color. initializeColorCounts
     * fills it, and completion checks compare painted counts against it.
     */
    private Map<Integer, Integer> colorTotalCounts;

    private OnColorCompletedListener colorCompletedListener;
    private OnPuzzleCompletedListener puzzleCompletedListener;
    private OnGameStateChangeListener gameStateChangeListener;

    // Current selected color for painting
    private int selectedColorNumber = 1;
    /**
     * Stays "" until a saved value or setSelectedColor provides one. loadPuzzle then replaces it
     * if it does not equal the value of the puzzle's color with the selected number.
     */
    private String selectedColorValue = "";

    public interface OnColorCompletedListener {
        void onColorCompleted(int colorNumber);
    }

    public interface OnPuzzleCompletedListener {
        void onPuzzleCompleted(String puzzleId);
    }

    public interface OnGameStateChangeListener {
        void onStateChanged();
    }

    public GameStateManager(Context context) {
        this.context = context;
        this.parser = new PuzzleParser(context);
        this.userMoves = new ArrayList<>();
        this.colorPaintedCounts = new HashMap<>();
        this.colorTotalCounts = new HashMap<>();

        // The saved selection is read before any puzzle loads, so loadPuzzle can check it against
        // that puzzle's menu colors.
        loadSavedColorSelection();
    }

    /**
     * Does a linear search by coordinates. A move for an existing cell replaces the old one in
     * place and keeps its position in the list; a new cell is appended. Two paints of (2, 5)
     * therefore leave one entry.
     */
    private void addOrUpdateUserMove(UserMove move) {
        // Check if we already have a move for this cell
        for (int i = 0; i < userMoves.size(); i++) {
            UserMove existing = userMoves.get(i);
            if (existing.getX() == move.getX() && existing.getY() == move.getY()) {
                userMoves.set(i, move);
                return;
            }
        }
        // No existing move for this cell, add new one
        userMoves.add(move);
    }

    /**
     * Paints every colorable cell whose number has a menu color, building moves in x-then-y order
     * and counting them per color. It then saves, marks the puzzle DONE, and fires the completion
     * listener without checking isComplete. Colors with no painted cells get no painted-count
     * entry.
     */
    public void autoFill() {
        if (currentPuzzle == null) {
            return;
        }

        // Clear all moves first
        userMoves.clear();
        colorPaintedCounts.clear();

        PuzzleCell[][] matrix = currentPuzzle.getMatrix();

        // Fill all cells with their correct colors
        for (int x = 0; x < currentPuzzle.getGridRows(); x++) {
            if (matrix[x] == null) continue;

            for (int y = 0; y < currentPuzzle.getGridCols(); y++) {
                PuzzleCell cell = matrix[x][y];
                // Null entries are cells the JSON left out. Non-colorable cells are skipped here
                // in the same way recordPaint rejects them.
                if (cell == null || !cell.isColorable()) {
                    continue;
                }

                // Get the correct color for this cell's number
                MenuColor menuColor = currentPuzzle.getColorByNumber(cell.getNumber());
                if (menuColor != null) {
                    // Paint the cell
                    cell.paint(menuColor.getColor(), cell.getNumber());

                    // Add user move
                    UserMove move = new UserMove(x, y, menuColor.getColor(), cell.getNumber(), true);
                    userMoves.add(move);

                    // Update painted count
                    int painted = colorPaintedCounts.getOrDefault(cell.getNumber(), 0);
                    colorPaintedCounts.put(cell.getNumber(), painted + 1);
                }
            }
        }

        // Save state
        saveUserMoves();

        // Mark puzzle as done
        markPuzzleAsDone();
        notifyStateChanged();

        // Notify completion
        if (puzzleCompletedListener != null) {
            puzzleCompletedListener.onPuzzleCompleted(currentPuzzleId);
        }
    }

    /**
     * Resets the grid and moves but keeps a DONE status. Each painted count is set to 0 instead of
     * removing the key, so every menu color keeps an entry; a color with 0 total cells then still
     * counts as complete in isColorComplete.
     */
    public void clearAll() {
        if (currentPuzzle == null) {
            return;
        }

        // Reset all cells
        currentPuzzle.resetAllCells();

        // Clear user moves
        userMoves.clear();

        // Reset painted counts
        for (Integer colorNum : colorPaintedCounts.keySet()) {
            colorPaintedCounts.put(colorNum, 0);
        }

        // Check if puzzle was previously completed - preserve DONE status
        String currentStatus = getPuzzleStatus();
        // A finished puzzle stays DONE after being cleared; any other status goes back to INIT.
        if (!StatusNames.DONE.equalsIgnoreCase(currentStatus)) {
            // Only mark as INIT if not already DONE
            updatePuzzleStatus(StatusNames.INIT);
        }

        // Save state
        saveUserMoves();
        notifyStateChanged();
    }

    public int getColorPaintedCount(int colorNumber) {
        Integer count = colorPaintedCounts.get(colorNumber);
        return count != null ? count : 0;
    }

    public int getColorTotalCount(int colorNumber) {
        Integer total = colorTotalCounts.get(colorNumber);
        return total != null ? total : 0;
    }

    public Puzzle getCurrentPuzzle() {
        return currentPuzzle;
    }

    public String getCurrentPuzzleId() {
        return currentPuzzleId;
    }

    // Progress tracking
    public int getPaintedCellCount() {
        // The sum covers every color's correct paints. Counts of 3 and 4 give 7, which callers can
        // compare with getTotalCellCount.
        int count = 0;
        for (Integer painted : colorPaintedCounts.values()) {
            count += painted;
        }
        return count;
    }

    public int getSelectedColorNumber() {
        return selectedColorNumber;
    }

    public String getSelectedColorValue() {
        return selectedColorValue;
    }

    public int getTotalCellCount() {
        return currentPuzzle != null ? currentPuzzle.getTotalColorableCells() : 0;
    }

    // State access
    public List<UserMove> getUserMoves() {
        // A copy is returned, so callers cannot add or remove moves behind the manager's back.
        return new ArrayList<>(userMoves);
    }

    public boolean isColorComplete(int colorNumber) {
        Integer total = colorTotalCounts.get(colorNumber);
        Integer painted = colorPaintedCounts.get(colorNumber);
        // equals compares values. == on Integer objects can be false for equal counts outside the
        // small boxed-value cache, such as 200.
        return total != null && painted != null && painted.equals(total);
    }

    public boolean isPuzzleComplete() {
        return currentPuzzle != null && currentPuzzle.isComplete();
    }

    public boolean loadPuzzle(String puzzleId) {
        // The id is stored even if loading fails. currentPuzzle is then null, so later operations
        // return early while status and save paths still see this id.
        this.currentPuzzleId = puzzleId;

        // Load puzzle structure
        this.currentPuzzle = parser.loadPuzzle(puzzleId);
        if (currentPuzzle == null) {
            return false;
        }

        // Initialize color counts
        initializeColorCounts();

        // Load saved user moves
        loadUserMoves();

        // Apply user moves to grid
        parser.applyUserMoves(currentPuzzle, userMoves);

        // Update painted counts based on loaded moves
        for (UserMove move : userMoves) {
            // Only good moves count. The color number is taken from the grid cell rather than from
            // the saved move.
            if (move.isGoodMove()) {
                PuzzleCell cell = currentPuzzle.getCell(move.getX(), move.getY());
                if (cell != null) {
                    incrementPaintedCount(cell.getNumber());
                }
            }
        }

        // Set first color as default selected if no valid color is selected
        if (currentPuzzle.getMenuColors() != null && !currentPuzzle.getMenuColors().isEmpty()) {
            MenuColor firstColor = currentPuzzle.getMenuColors().get(0);
            MenuColor savedColor = currentPuzzle.getColorByNumber(selectedColorNumber);
            // The selection is kept only if the puzzle has a color with that number and the same
            // value. A saved number 5 on a puzzle whose colors are 1–4 gives null, and the first
            // menu color is selected and persisted.
            if (savedColor == null || !Objects.equals(selectedColorValue, savedColor.getColor())) {
                setSelectedColor(firstColor.getNumber(), firstColor.getColor());
            }
        }

        notifyStateChanged();

        return true;
    }

    /**
     * Records the selected color on cell (x, y) and returns whether the cell now holds a correct
     * paint. Invalid or non-colorable cells return false and record nothing.
     */
    public boolean recordPaint(int x, int y) {
        if (currentPuzzle == null) {
            return false;
        }

        PuzzleCell cell = currentPuzzle.getCell(x, y);
        if (cell == null || !cell.isColorable()) {
            return false;
        }

        // Check if a good move is already recorded for this cell
        if (isCellAlreadyTracked(x, y)) {
            // Cell already tracked, return current state
            return cell.getState() == PuzzleCell.CellState.CORRECT;
        }

        // Store current state before painting
        PuzzleCell.CellState previousState = cell.getState();
        // Only an INIT cell is repainted. For any other state the result comes from the current
        // state, so a cell that is not CORRECT is recorded again as a bad move with the current
        // selection.
        boolean isGoodMove = previousState == PuzzleCell.CellState.CORRECT;

        // If not already painted, try to paint
        if (previousState == PuzzleCell.CellState.INIT) {
            // The boolean returned by paint decides whether this counts as a good move.
            isGoodMove = cell.paint(selectedColorValue, selectedColorNumber);
        }

        // Update or add user move
        UserMove move = new UserMove(x, y, selectedColorValue, cell.getNumber(), isGoodMove);
        addOrUpdateUserMove(move);

        // Update painted count if correct
        if (isGoodMove) {
            // Cells with a good move return early above, so each cell adds to its color's count at
            // most once.
            incrementPaintedCount(cell.getNumber());

            // Check if color is now complete
            int colorNum = cell.getNumber();
            Integer total = colorTotalCounts.get(colorNum);
            Integer painted = colorPaintedCounts.get(colorNum);

            // The listener fires when the count reaches the total exactly. Later cells of that
            // color cannot repeat it, since each cell counts once.
            if (total != null && painted != null && painted.equals(total)) {
                if (colorCompletedListener != null) {
                    colorCompletedListener.onColorCompleted(colorNum);
                }
            }

            // Check if puzzle is complete and mark as DONE
            if (currentPuzzle.isComplete()) {
                markPuzzleAsDone();
                if (puzzleCompletedListener != null) {
                    puzzleCompletedListener.onPuzzleCompleted(currentPuzzleId);
                }
            } else {
                // Mark as IN_PROGRESS if not complete
                markPuzzleAsInProgress();
            }
        }

        // Save user moves after each paint
        saveUserMoves();
        notifyStateChanged();

        return isGoodMove;
    }

    public void setOnColorCompletedListener(OnColorCompletedListener listener) {
        this.colorCompletedListener = listener;
    }

    public void setOnGameStateChangeListener(OnGameStateChangeListener listener) {
        this.gameStateChangeListener = listener;
    }

    // Puzzle completion tracking
    public void setOnPuzzleCompletedListener(OnPuzzleCompletedListener listener) {
        this.puzzleCompletedListener = listener;
    }

    /**
     * The number and value are stored as given, with no check against the loaded puzzle's menu
     * colors.
     */
    public void setSelectedColor(int colorNumber, String colorValue) {
        this.selectedColorNumber = colorNumber;
        this.selectedColorValue = colorValue;

        // Save to SharedPreferences for persistence
        saveColorSelection();

        notifyStateChanged();
    }

    private String getPuzzleStatus() {
        // Read from file storage first, then fall back to assets
        String jsonContent = FileStore.readFile(context, "grid_items_user");
        // Once the user file exists it always wins; the asset list is read only while no user copy
        // has been written.
        String json = (jsonContent == null || jsonContent.isEmpty())
            ? GsonManager.loadJsonFromAssetsFolder(context, "data/grid_items")
            : jsonContent;

        List<BasicJsonItem> puzzleItems = GsonManager.jsonToList(json);
        int index = GsonManager.findIndexById(puzzleItems, currentPuzzleId);

        if (index >= 0) {
            return puzzleItems.get(index).getStatus();
        }

        // A puzzle id absent from the list reads as INIT.
        return StatusNames.INIT;
    }

    private void incrementPaintedCount(int colorNumber) {
        Integer count = colorPaintedCounts.get(colorNumber);
        if (count == null) {
            count = 0;
        }
        // Works even for a number with no menu color, by starting that count at 1.
        colorPaintedCounts.put(colorNumber, count + 1);
    }

    private void initializeColorCounts() {
        colorTotalCounts.clear();
        colorPaintedCounts.clear();

        if (currentPuzzle == null) {
            return;
        }

        // Count total paintable cells for each color
        for (MenuColor menuColor : currentPuzzle.getMenuColors()) {
            // Totals come from the puzzle for each menu color. Colors with no cells get 0 here but
            // still get an entry.
            int total = currentPuzzle.getCellCountForColor(menuColor.getNumber());
            colorTotalCounts.put(menuColor.getNumber(), total);
            colorPaintedCounts.put(menuColor.getNumber(), 0);
        }
    }

    private boolean isCellAlreadyTracked(int x, int y) {
        // Check if this cell already has a good move recorded
        for (UserMove move : userMoves) {
            // Only good moves count as tracked. A cell with only a bad move goes through the
            // recording path again on the next paint.
            if (move.getX() == x && move.getY() == y && move.isGoodMove()) {
                return true;
            }
        }
        return false;
    }

    private void loadSavedColorSelection() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults of 1 and "" apply on first run. loadPuzzle replaces them when they do not match
        // a menu color.
        selectedColorNumber = prefs.getInt(PREF_CURRENT_NUMBER, 1);
        selectedColorValue = prefs.getString(PREF_CURRENT_COLOR, "");
    }

    /**
     * Load user moves from app internal storage.
     */
    private void loadUserMoves() {
        if (currentPuzzleId == null) {
            userMoves = new ArrayList<>();
            return;
        }

        // The file name must match the one saveUserMoves writes, or saved progress is not found.
        String fileName = currentPuzzleId + "_user_moves";
        String json = null;

        // Read from app internal storage
        if (context.getFileStreamPath(fileName).exists()) {
            try (FileInputStream fis = context.openFileInput(fileName);
                 InputStreamReader isr = new InputStreamReader(fis);
                 BufferedReader bufferedReader = new BufferedReader(isr)) {

                StringBuilder sb = new StringBuilder();
                String receiveString;
                while ((receiveString = bufferedReader.readLine()) != null) {
                    sb.append(receiveString);
                }

                json = sb.toString();

            } catch (Exception e) {
                // A read failure is treated like a missing file, so the puzzle loads with no moves
                // instead of failing.
                json = null;
            }
        }

        if (json != null && !json.isEmpty()) {
            userMoves = parser.parseUserMoves(json);
        } else {
            userMoves = new ArrayList<>();
        }
    }

    private void markPuzzleAsDone() {
        // DONE overwrites any previous status with no condition.
        updatePuzzleStatus(StatusNames.DONE);
    }

    private void markPuzzleAsInProgress() {
        // Only update if not already DONE
        String currentStatus = getPuzzleStatus();
        // A finished puzzle never drops back to IN_PROGRESS when painting continues.
        if (!StatusNames.DONE.equalsIgnoreCase(currentStatus)) {
            updatePuzzleStatus(StatusNames.IN_PROGRESS);
        }
    }

    private void notifyStateChanged() {
        if (gameStateChangeListener != null) {
            gameStateChangeListener.onStateChanged();
        }
    }

    /**
     * Save current color selection to SharedPreferences.
     */
    private void saveColorSelection() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit()
                .putInt(PREF_CURRENT_NUMBER, selectedColorNumber)
                .putString(PREF_CURRENT_COLOR, selectedColorValue)
                .apply();
    }

    /**
     * Save user moves to app internal storage.
     */
    private void saveUserMoves() {
        // With no puzzle id there is no file name, so nothing is written.
        if (currentPuzzleId == null) {
            return;
        }

        String filename = currentPuzzleId + "_user_moves";
        String json = parser.serializeUserMoves(userMoves);
        // MODE_PRIVATE replaces the whole file, so each save writes the complete move list.
        try (FileOutputStream fileOutputStream = context.openFileOutput(filename, Context.MODE_PRIVATE)) {
            fileOutputStream.write(json.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Update puzzle status in grid_items file
     */
    private void updatePuzzleStatus(String status) {
        // Read from file storage first
        String jsonContent = FileStore.readFile(context, "grid_items_user");
        String json = (jsonContent == null || jsonContent.isEmpty())
            ? GsonManager.loadJsonFromAssetsFolder(context, "data/grid_items")
            : jsonContent;

        List<BasicJsonItem> puzzleItems = GsonManager.jsonToList(json);
        int index = GsonManager.findIndexById(puzzleItems, currentPuzzleId);

        if (index >= 0) {
            BasicJsonItem item = puzzleItems.get(index);
            item.setStatus(status);
            puzzleItems.set(index, item);

            // Save back to file storage
            String updatedJson = GsonManager.listToJson(puzzleItems);
            FileStore.writeFile(context, updatedJson, "grid_items_user");
        }
    }
}
