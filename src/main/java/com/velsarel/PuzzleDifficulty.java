package com.velsarel;

import android.content.Context;

import com.velsarel.native_game.model.Puzzle;
import com.velsarel.native_game.parser.PuzzleParser;

import infrastructure.gson.BasicJsonItem;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton to track puzzle difficulty levels for sorting
 */
public class PuzzleDifficulty {
    /**
     * Holds scores for the life of the process.
     */
    private static PuzzleDifficulty instance;
    private final Map<String, Integer> difficultyScores = new HashMap<>();
    private boolean initialized = false;

    private PuzzleDifficulty() {}

    public static synchronized PuzzleDifficulty getInstance() {
        if (instance == null) {
            instance = new PuzzleDifficulty();
        }
        return instance;
    }

    /**
     * Initialize difficulty scores for all puzzles
     * This calculates a difficulty score based on puzzle properties
     */
    public void initialize(Context context, List<BasicJsonItem> puzzleList) {
        // Only the first call computes. Later lists, even with new ids, are ignored.
        if (initialized) {
            return;
        }

        PuzzleParser parser = new PuzzleParser(context);

        for (BasicJsonItem item : puzzleList) {
            String puzzleId = item.getId();
            Puzzle puzzle = parser.loadPuzzle(puzzleId);

            // Puzzles that fail to load get no score and sort last.
            if (puzzle != null) {
                // Calculate difficulty based on colorable cells and colors
                // Higher value = more difficult; missing colors count as one
                int colorCount = puzzle.getMenuColors() != null ? puzzle.getMenuColors().size() : 1;
                // Example: 400 colorable cells with 8 menu colors give a score of 3200.
                int score = puzzle.getTotalColorableCells() * colorCount;
                difficultyScores.put(puzzleId, score);
            }
        }

        initialized = true;
    }

    /**
     * Get the difficulty score for a puzzle
     * Returns MAX_VALUE if difficulty not calculated for this puzzle
     */
    public int getDifficultyScore(String puzzleId) {
        Integer score = difficultyScores.get(puzzleId);
        // MAX_VALUE makes unscored puzzles sort after every scored one.
        return score != null ? score : Integer.MAX_VALUE;
    }

    /**
     * Check if difficulty scores have been initialized
     */
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Sorts the items by difficulty (easiest first)
     */
    public void sortByDifficulty(List<GridItem> items) {
        // Collections.sort is stable, so equal scores keep their input order.
        Collections.sort(items, new Comparator<GridItem>() {
            @Override
            public int compare(GridItem a, GridItem b) {
                int scoreA = getDifficultyScore(a.gameId);
                int scoreB = getDifficultyScore(b.gameId);
                // Integer.compare avoids the overflow that subtracting MAX_VALUE would cause.
                return Integer.compare(scoreA, scoreB);
            }
        });
    }
}
