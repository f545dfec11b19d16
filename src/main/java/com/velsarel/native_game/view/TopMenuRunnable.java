/*
 * Defers one step of the top menu's share tooltip, chosen by a variant code: 0 fades it out, 1
 * reveals it, and any other code dismisses it, each through a static TopMenuView method.
 */
package com.velsarel.native_game.view;

public final class TopMenuRunnable implements Runnable {
    public final int variant;
    public final TopMenuView menu;

    public TopMenuRunnable(TopMenuView menu, int variant) {
        this.variant = variant;
        this.menu = menu;
    }

    @Override
    public final void run() {
        switch (variant) {
            case 0:
                TopMenuView.fadeOutShareTooltip(menu);
                return;
            case 1:
                TopMenuView.revealShareTooltip(menu);
                return;
            default:
                TopMenuView.dismissShareTooltip(menu);
                return;
        }
    }
}
