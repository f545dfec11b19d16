/*
 * Loads a puzzle definition from an asset file under "data/" and turns its JSON into a Puzzle with
 * menu colors and a cell grid. It also converts saved move lists to and from JSON with Gson, and
 * copies saved moves onto a loaded grid. A caller normally calls loadPuzzle first, then
 * applyUserMoves with the list that parseUserMoves returned. Failures never throw to the caller:
 * loading and parsing return null, and move parsing returns an empty list.
 */
package com.velsarel.native_game.parser;

import android.content.Context;

import com.velsarel.native_game.model.MenuColor;
import com.velsarel.native_game.model.Puzzle;
import com.velsarel.native_game.model.PuzzleCell;
import com.velsarel.native_game.model.UserMove;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PuzzleParser {

    private final Context context;
    private final Gson gson;

    public PuzzleParser(Context context) {
        this.context = context;
        this.gson = new Gson();
    }

    /**
     * Load puzzle data from assets folder.
     *
     * @param puzzleId Puzzle identifier (filename in data folder)
     * @return Parsed Puzzle object, or null if loading/parsing fails
     */
    public Puzzle loadPuzzle(String puzzleId) {
        // The id is used as a file name inside the assets "data" folder, so loadPuzzle("p1") opens
        // "data/p1".
        String json = loadJsonFromAssets("data/" + puzzleId);
        if (json == null || json.isEmpty()) {
            return null;
        }
        return parsePuzzle(json);
    }

    /**
     * Apply user moves to puzzle grid.
     */
    public void applyUserMoves(Puzzle puzzle, List<UserMove> userMoves) {
        // A null puzzle or list is a no-op, so a failed load cannot lead to a NullPointerException
        // here.
        if (puzzle == null || userMoves == null) {
            return;
        }

        for (UserMove move : userMoves) {
            // Moves whose coordinates fall outside the grid, or on a cell that was null in the
            // JSON, come back as null from getCell and are skipped.
            PuzzleCell cell = puzzle.getCell(move.getX(), move.getY());
            if (cell != null) {
                cell.setPaintedColor(move.getColor());
                cell.setPaintedNumber(move.getNumber());
                // The state comes only from the saved isGoodMove flag. It is not recomputed from
                // the painted color.
                if (move.isGoodMove()) {
                    cell.setState(PuzzleCell.CellState.CORRECT);
                } else {
                    // Mark as wrong if color is not quite right
                    cell.setState(PuzzleCell.CellState.WRONG);
                }
            }
        }
    }

    /**
     * Parse puzzle JSON string into Puzzle object.
     *
     * @param json JSON string containing puzzle data
     * @return Parsed Puzzle object, or null if parsing fails
     */
    public Puzzle parsePuzzle(String json) {
        try {
            // Any malformed input, non-object root, missing required key or wrong value type
            // throws, and the catch-all below turns that into null.
            JsonObject root = JsonParser.parseString(json).getAsJsonObject();
            Map<String, JsonElement> rootMap = root.asMap();
            Puzzle puzzle = new Puzzle();

            // Parse metadata
            if (rootMap.containsKey("dateCreated")) {
                // dateCreated is the only optional top-level field. The keys read below with
                // get(...) must exist, or a NullPointerException aborts the parse.
                puzzle.setDateCreated(root.get("dateCreated").getAsString());
            }
            puzzle.setId(root.get("id").getAsString());
            puzzle.setPixelSize(root.get("pixelSize").getAsInt());
            puzzle.setGridRows(root.get("gridRows").getAsInt());
            puzzle.setGridCols(root.get("gridCols").getAsInt());

            // Parse menu colors
            JsonArray menuColorsArray = rootMap.get("menuColors").getAsJsonArray();
            List<MenuColor> menuColors = new ArrayList<>();
            for (JsonElement element : menuColorsArray) {
                JsonObject colorObj = element.getAsJsonObject();
                String color = colorObj.get("color").getAsString();
                int number = colorObj.get("number").getAsInt();
                menuColors.add(new MenuColor(color, number));
            }
            puzzle.setMenuColors(menuColors);

            // Parse matrix
            JsonArray matrixArray = rootMap.get("matrix").getAsJsonArray();
            // Cells the JSON leaves out, marks null, or skips as non-array rows stay null in this
            // array.
            PuzzleCell[][] matrix = new PuzzleCell[puzzle.getGridRows()][puzzle.getGridCols()];

            // The outer JSON array is walked by y and capped at gridCols, while each inner array
            // is walked by x and capped at gridRows. With gridRows 3 and gridCols 2, a JSON
            // holding 4 inner arrays of 5 entries fills only y 0–1 and x 0–2.
            for (int y = 0; y < matrixArray.size() && y < puzzle.getGridCols(); y++) {
                JsonElement rowElement = matrixArray.get(y);

                if (!(rowElement instanceof JsonArray)) {

                    continue;
                }

                JsonArray rowArray = rowElement.getAsJsonArray();

                for (int x = 0; x < rowArray.size() && x < puzzle.getGridRows(); x++) {
                    JsonElement cellElement = rowArray.get(x);

                    if (cellElement instanceof JsonNull) {

                        continue;
                    }

                    JsonObject cellObj = cellElement.getAsJsonObject();
                    PuzzleCell cell = new PuzzleCell();

                    Map<String, JsonElement> cellMap = cellObj.asMap();

                    if (cellMap.containsKey("id")) {
                        cell.setId(cellObj.get("id").getAsString());
                    }
                    if (cellMap.containsKey("number")) {
                        cell.setNumber(cellObj.get("number").getAsInt());
                    }

                    // The cell is stored with x as the first index, matching the
                    // [gridRows][gridCols] allocation above.
                    matrix[x][y] = cell;
                }
            }

            puzzle.setMatrix(matrix);
            return puzzle;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Lines are joined without their line breaks, so the result is a single line of text. A
     * missing file returns null, which loadPuzzle treats as failure.
     */
    private String loadJsonFromAssets(String filepath) {
        StringBuilder json = new StringBuilder();
        try {
            InputStream is = context.getAssets().open(filepath);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line;

            while ((line = reader.readLine()) != null) {
                json.append(line);
            }

            reader.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return json.toString();
    }

    public List<UserMove> parseUserMoves(String json) {
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }

        try {
            Type listType = new TypeToken<List<UserMove>>() {}.getType();
            List<UserMove> moves = gson.fromJson(json, listType);
            // Gson returns null for the literal "null", so that input also gives an empty list
            // rather than null.
            return moves != null ? moves : new ArrayList<>();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public String serializeUserMoves(List<UserMove> userMoves) {
        if (userMoves == null) {
            return "[]";
        }
        // A null list is written as "[]", which parseUserMoves reads back as an empty list.
        return gson.toJson(userMoves);
    }
}
