/*
 * Wraps three activity actions in one Runnable and picks one by kind when it runs.
 */
package com.velsarel;

// Runs one of several activity actions, chosen by kind.
public final class ActivityTask implements Runnable {

  public final int kind;
  public final NativeGameActivity activity;

  public ActivityTask(NativeGameActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override public final void run() {
    switch (kind) {
      case 0:
        NativeGameActivity.invokeUpdateProgressIndicator(activity);
        return;
      case 1:
        NativeGameActivity.invokePuzzleCompleted(activity);
        return;
      // Every kind other than 0 and 1 takes this branch, so unknown kinds still load the ad.
      default:
        NativeGameActivity.invokeLoadAdmobAd(activity);
    }
  }

}
