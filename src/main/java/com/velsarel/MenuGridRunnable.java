/*
 * Defers a call to one of two static MenuGridActivity routines until run(), on whatever thread
 * calls run().
 */
package com.velsarel;

public final class MenuGridRunnable implements Runnable {
    public final int action;
    public final MenuGridActivity activity;

    public MenuGridRunnable(MenuGridActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Only 0 calls scrollToLastPlayedPuzzle; any other value calls runInitAdmobAd.
        switch (this.action) {
            case 0:
                MenuGridActivity.scrollToLastPlayedPuzzle(activity);
                break;
            default:
                MenuGridActivity.runInitAdmobAd(activity);
                break;
        }
    }
}
