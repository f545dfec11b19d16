/*
 * Forwards callbacks from the game state manager, the pixel grid, the colour palette and the top
 * menu to one NativeGameActivity, so a single object can serve as all thirteen listener interfaces
 * it implements. Each callback passes its arguments unchanged to a static NativeGameActivity entry
 * point together with the held activity. The adapter keeps no state beyond that reference.
 */
package com.velsarel;

import com.velsarel.native_game.state.GameStateManager;
import com.velsarel.native_game.view.ColorPaletteView;
import com.velsarel.native_game.view.PixelGridView;
import com.velsarel.native_game.view.TopMenuView;

public final class ActivityListenerAdapter implements GameStateManager.OnColorCompletedListener, GameStateManager.OnPuzzleCompletedListener, GameStateManager.OnGameStateChangeListener, PixelGridView.OnCellPaintedListener, PixelGridView.OnPuzzleCompletedListener, PixelGridView.OnColorAutoSelectListener, ColorPaletteView.OnColorSelectedListener, TopMenuView.OnBackClickListener, TopMenuView.OnShareClickListener, TopMenuView.OnEraserClickListener, TopMenuView.OnPaintClickListener, TopMenuView.OnVolumeStateChangeListener, TopMenuView.OnProgressClickListener {

  /**
   * Set once in the constructor and never replaced, so every callback reaches this same activity.
   */
  public final NativeGameActivity activity;

  public ActivityListenerAdapter(NativeGameActivity activity) {
    this.activity = activity;
  }

  @Override public void onBackClick() {
    NativeGameActivity.invokeOnBackPressed(activity);
  }

  /**
   * The paused flag is passed through as it arrives; the adapter does no filtering of its own
   * while paused.
   */
  @Override public void onCellPainted(int x, int y, boolean paused) {
    NativeGameActivity.invokeRecordPaint(activity, x, y, paused);
  }

  @Override public void onColorAutoSelected(int colorNumber, String colorValue) {
    NativeGameActivity.invokeColorAutoSelect(activity, colorNumber, colorValue);
  }

  @Override public void onColorCompleted(int colorNumber) {
    NativeGameActivity.invokeOnStateColorCompleted(activity, colorNumber);
  }

  @Override public void onColorSelected(int colorNumber, String colorValue) {
    NativeGameActivity.invokeSetSelectedColor(activity, colorNumber, colorValue);
  }

  @Override public void onEraserClick() {
    NativeGameActivity.invokeCleanPaint(activity);
  }

  @Override public void onPaintClick() {
    NativeGameActivity.invokeFillAutoDrawWithAnimation(activity);
  }

  @Override public void onProgressClick(float progress, boolean isCompleted) {
    NativeGameActivity.invokeOnProgressClicked(activity, progress, isCompleted);
  }

  @Override public void onPuzzleCompleted() {
    NativeGameActivity.invokeAutoFill(activity);
  }

  /**
   * This String overload reports that the game state has completed the puzzle; it is not auto
   * fill, despite sharing its name.
   */
  @Override public void onPuzzleCompleted(String puzzleId) {
    NativeGameActivity.invokeOnStatePuzzleCompleted(activity, puzzleId);
  }

  @Override public void onShareClick() {
    NativeGameActivity.invokeSharePuzzleImage(activity);
  }

  /**
   * Any state change leads only to a progress refresh, and the callback carries no detail about
   * what changed.
   */
  @Override public void onStateChanged() {
    NativeGameActivity.invokeRefreshProgress(activity);
  }

  @Override public void onVolumeStateChanged(int state) {
    NativeGameActivity.invokeVolumeStateChanged(activity, state);
  }

}
