package com.velsarel.native_game.parser;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import infrastructure.gson.BasicJsonItem;
import infrastructure.gson.StatusNames;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Discovers available puzzles by scanning the assets/data directory.
 * Each file in the data directory represents a puzzle.
 * Files named "grid_items" and "grid_items_user" are excluded as they are
 * used for puzzle status tracking, not actual puzzle data.
 */
public class PuzzleDiscovery {

    private static final String TAG = "PuzzleDiscovery";
    private static final String DATA_FOLDER = "data";

    // Files to exclude from puzzle discovery (used for status tracking)
    private static final List<String> EXCLUDED_FILES = Arrays.asList(
        "grid_items",
        "grid_items_user"
    );

    private final Context context;
    private final AssetManager assetManager;

    public PuzzleDiscovery(Context context) {
        this.context = context;
        this.assetManager = context.getAssets();
    }

    /**
     * Discovers all puzzles available in the assets/data directory.
     * Each file in the data folder is treated as a puzzle ID.
     * Files named "grid_items" and "grid_items_user" are excluded.
     *
     * @return List of BasicJsonItem objects representing discovered puzzles,
     *         with ID set to the filename and status set to INIT
     */
    public List<BasicJsonItem> discoverPuzzles() {
        List<BasicJsonItem> puzzles = new ArrayList<>();

        try {
            String[] files = assetManager.list(DATA_FOLDER);

            if (files == null || files.length == 0) {
                Log.w(TAG, "No files found in " + DATA_FOLDER + " folder");
                return puzzles;
            }

            Log.d(TAG, "Found " + files.length + " files in " + DATA_FOLDER + " folder");

            for (String filename : files) {
                // Skip excluded files (status tracking files)
                if (EXCLUDED_FILES.contains(filename)) {
                    Log.d(TAG, "Skipping excluded file: " + filename);
                    continue;
                }

                // Skip any hidden files or directories
                if (filename.startsWith(".")) {
                    continue;
                }

                // Create a new puzzle item with default status
                BasicJsonItem puzzle = new BasicJsonItem();
                puzzle.setId(filename);
                puzzle.setStatus(StatusNames.INIT);

                puzzles.add(puzzle);
                Log.d(TAG, "Discovered puzzle: " + filename);
            }

            Log.i(TAG, "Successfully discovered " + puzzles.size() + " puzzles");

        } catch (IOException e) {
            Log.e(TAG, "Error scanning assets/" + DATA_FOLDER + " folder", e);
        }

        return puzzles;
    }

    /**
     * Gets the count of available puzzles.
     *
     * @return Number of puzzles found in the data folder
     */
    public int getPuzzleCount() {
        return discoverPuzzles().size();
    }

    /**
     * Checks if a specific puzzle exists.
     *
     * @param puzzleId The puzzle ID (filename) to check
     * @return true if the puzzle file exists, false otherwise
     */
    public boolean puzzleExists(String puzzleId) {
        if (puzzleId == null || puzzleId.isEmpty()) {
            return false;
        }

        try {
            String[] files = assetManager.list(DATA_FOLDER);
            if (files != null) {
                for (String filename : files) {
                    if (filename.equals(puzzleId)) {
                        return true;
                    }
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "Error checking puzzle existence: " + puzzleId, e);
        }

        return false;
    }
}
