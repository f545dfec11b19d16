package com.velsarel.native_game.view;

import helpers.VibrationPatterns;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;

import com.velsarel.native_game.audio.SoundManager;
import com.velsarel.native_game.model.MenuColor;
import com.velsarel.native_game.model.Puzzle;
import com.velsarel.native_game.model.PuzzleCell;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Draws the puzzle grid and paints cells on touch. Pinch zooms (1x to 5x) and pans the grid; a
 * single finger paints the cell under it with the selected colour.
 *
 * The model is indexed as puzzle.getCell(x, y), where x is the screen row and y the screen column.
 */
public class PixelGridView extends View {

    public interface OnCellPaintedListener {
        void onCellPainted(int x, int y, boolean paused);
    }

    public interface OnPuzzleCompletedListener {
        void onPuzzleCompleted();
    }

    public interface OnColorAutoSelectListener {
        void onColorAutoSelected(int colorNumber, String colorValue);
    }

    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 5f;
    private static final long WRONG_SHOW_MS = 500L;
    private static final long WRONG_FADE_MS = 300L;
    private static final long FILL_ANIMATION_MS = 1500L;
    // Numbers are not drawn in cells smaller than this on screen.
    private static final float MIN_TEXT_CELL_PX = 6f;
    private static final int GRID_LINE_COLOR = 0xFFE0E0E0;
    private static final int TEXT_COLOR = 0xFF333333;
    // Alpha of the selected colour laid over unpainted cells of that number.
    private static final int HIGHLIGHT_ALPHA = 0x66;

    private Puzzle puzzle;
    private int selectedColorNumber = -1;
    private String selectedColorValue;
    private int selectedColorInt = Color.GRAY;

    private SoundManager soundManager;
    private boolean soundEnabled;
    private boolean hapticEnabled;
    private Vibrator vibrator;

    private OnCellPaintedListener onCellPaintedListener;
    private OnPuzzleCompletedListener onPuzzleCompletedListener;
    private OnColorAutoSelectListener onColorAutoSelectListener;

    private final Paint cellPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cellRect = new RectF();
    private final Map<String, Integer> parsedColors = new HashMap<>();

    // Wrong-cell state, keyed by the "row-column" label of the cell.
    private final Map<String, Float> wrongAlphas = new HashMap<>();
    private final Map<String, ValueAnimator> wrongFades = new HashMap<>();
    private final Map<String, Runnable> wrongPending = new HashMap<>();

    private ScaleGestureDetector scaleDetector;
    private boolean scaling;
    // Set once a second finger touches down; cleared on the next ACTION_DOWN.
    private boolean multiTouch;
    // Screen = content * zoom + translate.
    private float zoom = 1f;
    private float translateX;
    private float translateY;
    private int lastPaintedX = -1;
    private int lastPaintedY = -1;
    // A touch paints once it is lifted or dragged past the touch slop, so a pinch paints nothing.
    private float downX;
    private float downY;
    private boolean dragging;
    private int touchSlop;

    private ValueAnimator fillAnimator;
    // Number of colourable cells the fill animation has reached; -1 when not animating.
    private int fillProgress = -1;

    public PixelGridView(Context context) {
        super(context);
        init(context);
    }

    public PixelGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PixelGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        cellPaint.setStyle(Paint.Style.FILL);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(GRID_LINE_COLOR);
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextAlign(Paint.Align.CENTER);

        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
        // Double-tap-and-drag zoom would swallow quick repeated taps while painting.
        scaleDetector.setQuickScaleEnabled(false);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Keeps this very object: the game state changes the same cells, and this view draws them.
     */
    public void setPuzzle(Puzzle puzzle) {
        cancelFillAnimation();
        clearWrongCells();
        this.puzzle = puzzle;
        zoom = 1f;
        translateX = 0f;
        translateY = 0f;
        requestLayout();
        invalidate();
    }

    public void setSelectedColor(int number, String value) {
        selectedColorNumber = number;
        selectedColorValue = value;
        selectedColorInt = parseColor(value);
        invalidate();
    }

    public void setSoundManager(SoundManager soundManager) {
        this.soundManager = soundManager;
    }

    public void setSoundEnabled(boolean enabled) {
        soundEnabled = enabled;
    }

    public void setHapticEnabled(boolean enabled) {
        hapticEnabled = enabled;
    }

    public void setOnCellPaintedListener(OnCellPaintedListener listener) {
        onCellPaintedListener = listener;
    }

    public void setOnPuzzleCompletedListener(OnPuzzleCompletedListener listener) {
        onPuzzleCompletedListener = listener;
    }

    public void setOnColorAutoSelectListener(OnColorAutoSelectListener listener) {
        onColorAutoSelectListener = listener;
    }

    /**
     * Shows the filled model. The caller has already filled the puzzle.
     */
    public void autoFill() {
        cancelFillAnimation();
        clearWrongCells();
        invalidate();
    }

    /**
     * Colours the cells one after another without touching the model, then reports
     * onPuzzleCompleted so the listener can fill the game state.
     */
    public void autoFillWithAnimation() {
        if (puzzle == null) return;
        cancelFillAnimation();
        clearWrongCells();

        fillProgress = 0;
        ValueAnimator animator = ValueAnimator.ofInt(0, puzzle.getTotalColorableCells());
        animator.setDuration(FILL_ANIMATION_MS);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            fillProgress = (Integer) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                fillAnimator = null;
                if (onPuzzleCompletedListener != null) onPuzzleCompletedListener.onPuzzleCompleted();
                // The model is filled now and draws the same colours.
                fillProgress = -1;
                invalidate();
            }
        });
        fillAnimator = animator;
        animator.start();
    }

    /**
     * Drops the animation and wrong-cell state and redraws the already cleared puzzle.
     */
    public void clearAll() {
        cancelFillAnimation();
        clearWrongCells();
        lastPaintedX = -1;
        lastPaintedY = -1;
        invalidate();
    }

    /**
     * Fades the wrong colour of a cell out, then schedules its reset.
     */
    public static void fadeWrongCell(PixelGridView view, int column, int row, String label) {
        view.wrongPending.remove(label);
        PuzzleCell cell = view.puzzle == null ? null : view.puzzle.getCell(row, column);
        if (cell == null || cell.getState() != PuzzleCell.CellState.WRONG) {
            view.cancelWrongCell(label);
            view.invalidate();
            return;
        }
        ValueAnimator fade = ValueAnimator.ofFloat(1f, 0f);
        fade.setDuration(WRONG_FADE_MS);
        fade.addUpdateListener(animation -> {
            view.wrongAlphas.put(label, (Float) animation.getAnimatedValue());
            view.invalidate();
        });
        view.wrongFades.put(label, fade);
        fade.start();
        view.schedule(label, new PixelGridRunnable(view, column, row, label, 0), WRONG_FADE_MS);
    }

    /**
     * Returns a cell that is still wrong to its unpainted state.
     */
    public static void resetWrongCell(PixelGridView view, int column, int row, String label) {
        view.cancelWrongCell(label);
        PuzzleCell cell = view.puzzle == null ? null : view.puzzle.getCell(row, column);
        if (cell != null && cell.getState() == PuzzleCell.CellState.WRONG) cell.reset();
        view.invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clampTranslation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE);
        float base = baseCellSize();
        if (puzzle == null || base <= 0f) return;

        int rows = puzzle.getGridRows();
        int cols = puzzle.getGridCols();
        float left = (getWidth() - cols * base) / 2f;
        float top = (getHeight() - rows * base) / 2f;
        boolean showText = base * zoom >= MIN_TEXT_CELL_PX;
        textPaint.setTextSize(base * 0.5f);
        float textOffset = (textPaint.descent() + textPaint.ascent()) / 2f;
        // One screen pixel, whatever the zoom.
        linePaint.setStrokeWidth(1f / zoom);

        canvas.save();
        canvas.translate(translateX, translateY);
        canvas.scale(zoom, zoom);
        int colourable = 0;
        for (int x = 0; x < rows; x++) {
            for (int y = 0; y < cols; y++) {
                PuzzleCell cell = puzzle.getCell(x, y);
                if (cell == null || cell.getNumber() <= 0) continue;
                boolean animatedFill = colourable < fillProgress;
                colourable++;

                cellRect.set(left + y * base, top + x * base, left + (y + 1) * base, top + (x + 1) * base);
                MenuColor color = puzzle.getColorByNumber(cell.getNumber());
                if (animatedFill || cell.getState() == PuzzleCell.CellState.CORRECT) {
                    cellPaint.setColor(color != null ? color.getColorInt() : Color.GRAY);
                    canvas.drawRect(cellRect, cellPaint);
                } else {
                    // Unpainted look first, so a fading wrong colour reveals it.
                    cellPaint.setColor(color != null ? color.getGrayColor() : Color.LTGRAY);
                    canvas.drawRect(cellRect, cellPaint);
                    if (cell.getNumber() == selectedColorNumber) {
                        cellPaint.setColor(selectedColorInt);
                        cellPaint.setAlpha(Color.alpha(selectedColorInt) * HIGHLIGHT_ALPHA / 255);
                        canvas.drawRect(cellRect, cellPaint);
                    }
                    if (cell.getState() == PuzzleCell.CellState.WRONG) {
                        int wrongColor = parseColor(cell.getPaintedColor());
                        Float alpha = wrongAlphas.get(x + "-" + y);
                        float a = alpha != null ? alpha : 1f;
                        cellPaint.setColor(wrongColor);
                        cellPaint.setAlpha((int) (Color.alpha(wrongColor) * a));
                        canvas.drawRect(cellRect, cellPaint);
                    }
                    if (showText) {
                        canvas.drawText(Integer.toString(cell.getNumber()), cellRect.centerX(),
                            cellRect.centerY() - textOffset, textPaint);
                    }
                }
                canvas.drawRect(cellRect, linePaint);
            }
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            multiTouch = false;
            dragging = false;
            downX = event.getX();
            downY = event.getY();
            lastPaintedX = -1;
            lastPaintedY = -1;
        }
        if (event.getPointerCount() > 1) multiTouch = true;
        boolean painting = !scaling && !multiTouch;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (painting && !dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                    paintAt(downX, downY);
                }
                if (painting && dragging) {
                    paintAt(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                if (painting && !dragging) {
                    paintAt(event.getX(), event.getY());
                }
                lastPaintedX = -1;
                lastPaintedY = -1;
                return true;
            default:
                // Second fingers, pointer ups and cancels are consumed without painting.
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Paints the cell under a screen point with the selected colour.
     */
    private void paintAt(float screenX, float screenY) {
        float base = baseCellSize();
        if (puzzle == null || base <= 0f || fillAnimator != null) return;

        int rows = puzzle.getGridRows();
        int cols = puzzle.getGridCols();
        // Undo the zoom/pan, then the centering offset.
        float gridX = (screenX - translateX) / zoom - (getWidth() - cols * base) / 2f;
        float gridY = (screenY - translateY) / zoom - (getHeight() - rows * base) / 2f;
        if (gridX < 0f || gridY < 0f) return;
        int y = (int) (gridX / base);
        int x = (int) (gridY / base);
        if (x >= rows || y >= cols) return;
        if (x == lastPaintedX && y == lastPaintedY) return;

        PuzzleCell cell = puzzle.getCell(x, y);
        if (cell == null || cell.getNumber() <= 0 || cell.isCorrect()) return;
        lastPaintedX = x;
        lastPaintedY = y;

        String label = x + "-" + y;
        cancelWrongCell(label);
        boolean right = cell.paint(selectedColorValue, selectedColorNumber);
        if (onCellPaintedListener != null) onCellPaintedListener.onCellPainted(x, y, false);
        if (right) {
            playFeedback(cell.getNumber());
            selectNextColorIfComplete();
        } else {
            schedule(label, new PixelGridRunnable(this, y, x, label, 1), WRONG_SHOW_MS);
        }
        invalidate();
    }

    private void playFeedback(int number) {
        if (soundEnabled && soundManager != null) soundManager.playNoteForColor(number);
        if (hapticEnabled && vibrator != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationPatterns.shortPulse());
        }
    }

    /**
     * Moves to the next incomplete colour in menu order, wrapping around, once the selected one
     * is complete. The listener may already have changed the selection, so it is read here.
     */
    private void selectNextColorIfComplete() {
        List<MenuColor> colors = puzzle.getMenuColors();
        if (colors == null || colors.isEmpty() || !puzzle.isColorComplete(selectedColorNumber)) return;

        int current = -1;
        for (int i = 0; i < colors.size(); i++) {
            if (colors.get(i).getNumber() == selectedColorNumber) {
                current = i;
                break;
            }
        }
        // Starting after the current index covers every colour, the current one last.
        for (int i = 1; i <= colors.size(); i++) {
            MenuColor next = colors.get((current + i) % colors.size());
            if (!puzzle.isColorComplete(next.getNumber())) {
                setSelectedColor(next.getNumber(), next.getColor());
                if (onColorAutoSelectListener != null) {
                    onColorAutoSelectListener.onColorAutoSelected(next.getNumber(), next.getColor());
                }
                return;
            }
        }
    }

    /**
     * Posts a wrong-cell step, replacing the step already pending for that cell.
     */
    private void schedule(String label, Runnable step, long delayMs) {
        Runnable previous = wrongPending.put(label, step);
        if (previous != null) removeCallbacks(previous);
        postDelayed(step, delayMs);
    }

    private void cancelWrongCell(String label) {
        Runnable pending = wrongPending.remove(label);
        if (pending != null) removeCallbacks(pending);
        ValueAnimator fade = wrongFades.remove(label);
        if (fade != null) fade.cancel();
        wrongAlphas.remove(label);
    }

    private void clearWrongCells() {
        for (Runnable pending : wrongPending.values()) removeCallbacks(pending);
        for (ValueAnimator fade : wrongFades.values()) fade.cancel();
        wrongPending.clear();
        wrongFades.clear();
        wrongAlphas.clear();
    }

    /**
     * Stops the fill animation without reporting completion.
     */
    private void cancelFillAnimation() {
        if (fillAnimator != null) {
            ValueAnimator animator = fillAnimator;
            fillAnimator = null;
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
        fillProgress = -1;
    }

    /**
     * Cell size at zoom 1: the largest square cell that fits the grid in the view.
     */
    private float baseCellSize() {
        if (puzzle == null || puzzle.getGridRows() <= 0 || puzzle.getGridCols() <= 0) return 0f;
        return Math.min((float) getWidth() / puzzle.getGridCols(), (float) getHeight() / puzzle.getGridRows());
    }

    private int parseColor(String value) {
        if (value == null) return Color.GRAY;
        Integer parsed = parsedColors.get(value);
        if (parsed == null) {
            parsed = new MenuColor(value, 0).getColorInt();
            parsedColors.put(value, parsed);
        }
        return parsed;
    }

    /**
     * Scales by factor around the focus point, then follows the focus movement (dx, dy).
     */
    private void zoomAndPan(float factor, float focusX, float focusY, float dx, float dy) {
        float newZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom * factor));
        translateX = focusX - (focusX - translateX) * (newZoom / zoom) + dx;
        translateY = focusY - (focusY - translateY) * (newZoom / zoom) + dy;
        zoom = newZoom;
        clampTranslation();
        invalidate();
    }

    /**
     * Keeps the zoomed content covering the view, so the grid cannot be dragged away.
     */
    private void clampTranslation() {
        translateX = Math.max(getWidth() * (1f - zoom), Math.min(0f, translateX));
        translateY = Math.max(getHeight() * (1f - zoom), Math.min(0f, translateY));
    }

    /**
     * Zooms and pans the grid during a pinch. The view's scaling flag stays set until the events
     * of the gesture are done.
     */
    public static class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private final PixelGridView view;
        private float lastFocusX;
        private float lastFocusY;

        ScaleListener(PixelGridView view) {
            this.view = view;
        }

        public static void clearScaling(ScaleListener listener) {
            listener.view.scaling = false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            view.scaling = true;
            lastFocusX = detector.getFocusX();
            lastFocusY = detector.getFocusY();
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float focusX = detector.getFocusX();
            float focusY = detector.getFocusY();
            view.zoomAndPan(detector.getScaleFactor(), focusX, focusY, focusX - lastFocusX, focusY - lastFocusY);
            lastFocusX = focusX;
            lastFocusY = focusY;
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // Cleared after the gesture's remaining events have been handled.
            view.post(new DispatchRunnable(0, this));
        }
    }
}
