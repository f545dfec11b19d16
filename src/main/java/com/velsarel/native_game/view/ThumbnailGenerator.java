package com.velsarel.native_game.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.LruCache;

import com.velsarel.native_game.model.MenuColor;
import com.velsarel.native_game.model.Puzzle;
import com.velsarel.native_game.model.PuzzleCell;
import com.velsarel.native_game.model.UserMove;
import com.velsarel.native_game.parser.PuzzleParser;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Generates thumbnail bitmaps for puzzles.
 * Shows completed cells in color and incomplete cells in grayscale.
 */
public class ThumbnailGenerator {
    
    /**
     * One thumbnail in ARGB_8888 is 200 * 200 * 4 = 160,000 bytes.
     */
    private static final int THUMBNAIL_SIZE = 200; // 200x200 pixels
    private static final int COLOR_GRID_LINE = Color.argb(25, 0, 0, 0); // 10% opacity
    private static final int COLOR_BACKGROUND = Color.WHITE;
    private static final int COLOR_UNCOLORED = Color.argb(40, 200, 200, 200); // Very transparent gray
    
    private final Context context;
    private final PuzzleParser parser;
    private final LruCache<String, Bitmap> thumbnailCache;
    private final Paint cellPaint;
    private final Paint gridPaint;
    private final Paint uncoloredPaint;
    
    // Singleton instance
    private static ThumbnailGenerator instance;
    
    // LruCache size - caches up to 20 thumbnails
    private static final int CACHE_SIZE = 20;
    
    /**
     * The context argument is used only on the first call. Only the application context is kept.
     */
    public static synchronized ThumbnailGenerator getInstance(Context context) {
        if (instance == null) {
            instance = new ThumbnailGenerator(context);
        }
        return instance;
    }
    
    private ThumbnailGenerator(Context context) {
        this.context = context.getApplicationContext();
        this.parser = new PuzzleParser(context);
        
        // Initialize LruCache
        this.thumbnailCache = new LruCache<String, Bitmap>(CACHE_SIZE) {
            // Each entry counts as 1, so CACHE_SIZE caps the count at 20 thumbnails, about 3.2 MB
            // at 160,000 bytes each.
            @Override
            public int sizeOf(String key, Bitmap value) {
                // Return the number of entries, not memory size
                return 1;
            }
            
            // Recycles only on eviction, including evictAll(). remove() and put() replacements
            // pass evicted = false, which is why invalidateThumbnail() recycles on its own. A
            // caller still holding a returned bitmap may find it recycled later.
            @Override
            public void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
                // Recycle bitmap when evicted from cache
                if (evicted && oldValue != null && !oldValue.isRecycled()) {
                    oldValue.recycle();
                }
            }
        };
        
        // Initialize paint objects
        this.cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.cellPaint.setStyle(Paint.Style.FILL);
        
        this.gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.gridPaint.setColor(COLOR_GRID_LINE);
        this.gridPaint.setStyle(Paint.Style.STROKE);
        this.gridPaint.setStrokeWidth(1);
        
        this.uncoloredPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.uncoloredPaint.setColor(COLOR_UNCOLORED);
        this.uncoloredPaint.setStyle(Paint.Style.FILL);
    }
    
    /**
     * Generate a thumbnail for the given puzzle filename.
     * @param filename The puzzle filename
     * @return A Bitmap representing the puzzle grid, or null if failed
     */
    public Bitmap generateThumbnail(String filename) {
        if (filename == null) {
            return null;
        }
        
        // Check cache first
        String cacheKey = getCacheKey(filename);
        Bitmap cached = thumbnailCache.get(cacheKey);
        // Recycled bitmaps are skipped so the thumbnail is rendered again.
        if (cached != null && !cached.isRecycled()) {
            return cached;
        }
        
        // Load the puzzle
        Puzzle puzzle = parser.loadPuzzle(filename);
        if (puzzle == null) {
            return null;
        }
        
        // Load user moves to show colored cells
        List<UserMove> moves = loadUserMoves(filename);
        if (moves != null && !moves.isEmpty()) {
            parser.applyUserMoves(puzzle, moves);
        }
        
        // Generate the thumbnail
        Bitmap thumbnail = renderThumbnail(puzzle);
        
        // Cache the result
        if (thumbnail != null) {
            thumbnailCache.put(cacheKey, thumbnail);
        }
        
        return thumbnail;
    }
    
    /**
     * Generate cache key for a filename.
     * Includes the number of saved user moves so the key changes when user progress changes.
     */
    private String getCacheKey(String filename) {
        List<UserMove> userMoves = loadUserMoves(filename);
        int moveCount = (userMoves != null) ? userMoves.size() : 0;
        return filename + "_" + moveCount;
    }
    
    /**
     * Load user moves for an puzzle.
     */
    private List<UserMove> loadUserMoves(String filename) {
        String userMovesFilename = filename + "_user_moves";
        String userMovesJson = null;
        
        java.io.File userMovesFile = context.getFileStreamPath(userMovesFilename);
        if (userMovesFile.exists()) {
            try (FileInputStream fis = context.openFileInput(userMovesFilename);
                 InputStreamReader isr = new InputStreamReader(fis);
                 BufferedReader bufferedReader = new BufferedReader(isr)) {
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    sb.append(line);
                }
                userMovesJson = sb.toString();
            } catch (Exception e) {
                userMovesJson = null;
            }
        }
        
        if (userMovesJson != null && !userMovesJson.isEmpty()) {
            return parser.parseUserMoves(userMovesJson);
        }
        
        return null;
    }
    
    /**
     * Render the puzzle as a bitmap with selective coloring.
     */
    private Bitmap renderThumbnail(Puzzle puzzle) {
        if (puzzle == null) {
            return null;
        }
        
        int rows = puzzle.getGridRows();
        int cols = puzzle.getGridCols();
        
        if (rows == 0 || cols == 0) {
            return null;
        }
        
        // Get the matrix data
        PuzzleCell[][] matrix = puzzle.getMatrix();
        if (matrix == null) {
            return null;
        }
        
        // Create bitmap
        Bitmap bitmap = Bitmap.createBitmap(THUMBNAIL_SIZE, THUMBNAIL_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        
        // Fill background
        canvas.drawColor(COLOR_BACKGROUND);
        
        // Calculate cell size
        float cellSize = Math.min(
            (float) THUMBNAIL_SIZE / cols,
            (float) THUMBNAIL_SIZE / rows
        );
        
        // Calculate padding to center the grid
        float totalWidth = cellSize * cols;
        float totalHeight = cellSize * rows;
        // Square cells, centered. For 40 columns by 20 rows, cellSize = min(5, 10) = 5, giving a
        // 200 x 100 grid with paddingY = 50 and paddingX = 0.
        float paddingX = (THUMBNAIL_SIZE - totalWidth) / 2;
        float paddingY = (THUMBNAIL_SIZE - totalHeight) / 2;
        
        // Draw cells
        for (int row = 0; row < rows; row++) {
            if (matrix[row] == null) {
                continue;
            }
            
            for (int col = 0; col < cols; col++) {
                PuzzleCell cell = matrix[row][col];
                // Null or non-colorable cells keep the white background and get no border.
                if (cell == null || !cell.isColorable()) {
                    continue;
                }
                
                // Calculate cell position
                float left = paddingX + (col * cellSize);
                float top = paddingY + (row * cellSize);
                RectF cellRect = new RectF(left, top, left + cellSize, top + cellSize);
                
                // Check if this cell has been correctly colored
                MenuColor puzzleColor = puzzle.getColorByNumber(cell.getNumber());
                
                // Any state other than CORRECT is drawn in gray.
                if (cell.getState() == PuzzleCell.CellState.CORRECT) {
                    // Cell is correctly colored - show in full color
                    if (puzzleColor != null) {
                        cellPaint.setColor(puzzleColor.getColorInt());
                        canvas.drawRect(cellRect, cellPaint);
                    }
                } else {
                    // Cell not yet colored - show in grayscale
                    if (puzzleColor != null) {
                        // Convert color to grayscale for incomplete cells
                        int grayColor = toGrayscale(puzzleColor.getColorInt());
                        cellPaint.setColor(grayColor);
                        canvas.drawRect(cellRect, cellPaint);
                    } else {
                        // No color for this number - show as very transparent gray
                        canvas.drawRect(cellRect, uncoloredPaint);
                    }
                }
                
                // Draw cell border
                canvas.drawRect(cellRect, gridPaint);
            }
        }
        
        return bitmap;
    }
    
    /**
     * Convert a color to grayscale.
     */
    private int toGrayscale(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        
        // Use standard luminance formula
        int gray = (int) (0.299 * red + 0.587 * green + 0.114 * blue);
        
        // Return gray color with full opacity
        return Color.rgb(gray, gray, gray);
    }
    
    /**
     * Clear the thumbnail cache.
     */
    public void clearCache() {
        thumbnailCache.evictAll();
    }
    
    /**
     * Get the completion percentage for an puzzle (0-100).
     * Based on the number of cells that have been correctly colored.
     */
    public int getProgressPercent(String filename) {
        // Load the puzzle
        Puzzle puzzle = parser.loadPuzzle(filename);
        if (puzzle == null) {
            return 0;
        }
        
        // Load user moves
        List<UserMove> moves = loadUserMoves(filename);
        if (moves == null || moves.isEmpty()) {
            return 0;
        }
        
        // Count correctly colored cells
        int correctCells = 0;
        for (UserMove move : moves) {
            if (move.isGoodMove()) {
                correctCells++;
            }
        }
        
        // Get total colorable cells from puzzle
        int totalCells = puzzle.getTotalColorableCells();
        if (totalCells == 0) {
            return 0; // Avoid division by zero
        }
        
        // Calculate percentage
        return (int) ((correctCells * 100.0) / totalCells);
    }
    
    /**
     * Check if an puzzle has any progress.
     */
    public boolean hasProgress(String filename) {
        List<UserMove> moves = loadUserMoves(filename);
        if (moves == null || moves.isEmpty()) {
            return false;
        }
        
        // Check if any move was correct
        for (UserMove move : moves) {
            if (move.isGoodMove()) {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Invalidate thumbnail for a specific file (when progress changes).
     */
    public void invalidateThumbnail(String filename) {
        if (filename == null) {
            return;
        }
        
        String cacheKey = getCacheKey(filename);
        Bitmap removed = thumbnailCache.remove(cacheKey);
        if (removed != null && !removed.isRecycled()) {
            removed.recycle();
        }
    }
}
