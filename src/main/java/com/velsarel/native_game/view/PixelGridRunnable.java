/*
 * Carries a grid cell's column, row and label into a deferred call on PixelGridView, chosen by a
 * variant code: 0 resets a wrong cell and any other code fades it.
 */
package com.velsarel.native_game.view;

public final class PixelGridRunnable implements Runnable {
    public final int variant;
    public final PixelGridView view;
    public final int column;
    public final int row;
    public final String label;

    /**
     * The variant comes last, after the view and the cell's column, row and label.
     */
    public PixelGridRunnable(PixelGridView view, int column, int row, String label, int variant) {
        this.variant = variant;
        this.view = view;
        this.column = column;
        this.row = row;
        this.label = label;
    }

    @Override
    public final void run() {
        switch (variant) {
            case 0:
                PixelGridView.resetWrongCell(view, column, row, label);
                return;
            default:
                PixelGridView.fadeWrongCell(view, column, row, label);
                return;
        }
    }
}
