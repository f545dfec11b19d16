package com.velsarel;

// Runs one of two index-based activity actions, chosen by kind.
public final class ActivityIndexTask implements Runnable {

  public final int kind;
  public final NativeGameActivity activity;
  public final int index;

  public ActivityIndexTask(NativeGameActivity activity, int index, int kind) {
    this.kind = kind;
    this.activity = activity;
    this.index = index;
  }

  @Override public final void run() {
    switch (kind) {
      case 0:
        NativeGameActivity.invokeSelectPaletteColor(activity, index);
        return;
      // Any kind other than 0 goes to color index handling, not only kind 1.
      default:
        NativeGameActivity.invokeHandleColorIndex(activity, index);
    }
  }

}
