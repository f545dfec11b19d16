package com.velsarel;

// Runs one of two activity actions on a colour number, chosen by kind.
public final class ActivityIndexTask implements Runnable {

  public final int kind;
  public final NativeGameActivity activity;
  public final int colorNumber;

  public ActivityIndexTask(NativeGameActivity activity, int colorNumber, int kind) {
    this.kind = kind;
    this.activity = activity;
    this.colorNumber = colorNumber;
  }

  @Override public final void run() {
    switch (kind) {
      case 0:
        NativeGameActivity.invokeSelectPaletteColor(activity, colorNumber);
        return;
      // Any kind other than 0 goes to colour completion, not only kind 1.
      default:
        NativeGameActivity.invokeOnColorCompleted(activity, colorNumber);
    }
  }

}
