/*
 * Runs one of two deferred actions chosen by a variant code. Code 0 clears scaling on a
 * PixelGridView.ScaleListener; any other code plays a short pulse on a view. The color palette
 * posts code 1 with a swatch 300 ms after scrolling toward it, so the pulse follows the scroll.
 */
package com.velsarel.native_game.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public final class DispatchRunnable implements Runnable {
    public final int variant;
    public final Object target;

    public DispatchRunnable(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (variant) {
            case 0:
                PixelGridView.ScaleListener.clearScaling((PixelGridView.ScaleListener) target);
                return;
            default:
                View view = (View) target;
                // The pulse scales about the view's center.
                Animation scaleAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                // One reversed repeat of 200 ms makes the view grow to 120% and return to normal
                // size over 400 ms.
                scaleAnimation.setDuration(200L);
                scaleAnimation.setRepeatCount(1);
                scaleAnimation.setRepeatMode(Animation.REVERSE);
                view.startAnimation(scaleAnimation);
                return;
        }
    }
}
