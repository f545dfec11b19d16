/*
 * Sends a click to one of two static MenuGridActivity handlers, passing the stored activity and
 * the clicked view.
 */
package com.velsarel;

import android.view.View;

public final class MenuGridClickListener implements View.OnClickListener {
    public final int action;
    public final MenuGridActivity activity;

    public MenuGridClickListener(MenuGridActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 selects the difficulty handler; 1 or any other value goes to the popularity
        // handler.
        switch (this.action) {
            case 0:
                MenuGridActivity.onDifficultySortClicked(activity, view);
                break;
            default:
                MenuGridActivity.onPopularitySortClicked(activity, view);
                break;
        }
    }
}
