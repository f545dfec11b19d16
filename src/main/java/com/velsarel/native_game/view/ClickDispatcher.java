/*
 * Routes a click to a handler picked by a fixed variant code, letting one listener class serve the
 * top menu buttons and the palette swatches. Codes 0 to 5 pass the group and clicked view to the
 * matching static TopMenuView handler; any other code selects a palette color.
 */
package com.velsarel.native_game.view;

import android.view.View;
import android.view.ViewGroup;

public final class ClickDispatcher implements View.OnClickListener {
    public final int variant;
    public final ViewGroup group;

    public ClickDispatcher(ViewGroup group, int variant) {
        this.variant = variant;
        this.group = group;
    }

    @Override
    public final void onClick(View view) {
        switch (variant) {
            case 0:
                TopMenuView.onShareButtonClick((TopMenuView) group, view);
                return;
            case 1:
                TopMenuView.onEraserButtonClick((TopMenuView) group, view);
                return;
            case 2:
                TopMenuView.onProgressButtonClick((TopMenuView) group, view);
                return;
            case 3:
                TopMenuView.onPaintButtonClick((TopMenuView) group, view);
                return;
            case 4:
                TopMenuView.onVolumeButtonClick((TopMenuView) group, view);
                return;
            case 5:
                TopMenuView.onBackButtonClick((TopMenuView) group, view);
                return;
            // The palette registers code 6 on each swatch and tags it with its list index, so the
            // tag unboxes to that index.
            default:
                ((ColorPaletteView) group).selectColorByIndex(((Integer) view.getTag()));
                return;
        }
    }
}
