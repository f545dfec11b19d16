/*
 * Routes each frame of a ValueAnimator to one of several update handlers chosen by a fixed variant
 * code, so one listener class serves several animations. Codes 0 to 2 forward the frame to a
 * static progress indicator method; any other code treats the target as a ColorPaletteView and
 * scrolls it.
 */
package com.velsarel.native_game.view;

import android.animation.ValueAnimator;
import android.view.View;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int variant;
    public final View target;

    public AnimatorUpdateDispatcher(View target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (variant) {
            case 0:
                TopMenuView.ProgressIndicatorView.forwardCompleteUpdate((TopMenuView.ProgressIndicatorView) target, animation);
                return;
            case 1:
                TopMenuView.ProgressIndicatorView.forwardClickFeedbackUpdate((TopMenuView.ProgressIndicatorView) target, animation);
                return;
            case 2:
                TopMenuView.ProgressIndicatorView.forwardSetProgressUpdate((TopMenuView.ProgressIndicatorView) target, animation);
                return;
            // The palette passes code 3 with an int animator, so the animated value unboxes to the
            // horizontal scroll offset.
            default:
                ((ColorPaletteView) target).scrollTo((Integer) animation.getAnimatedValue(), 0);
                return;
        }
    }
}
