/*
 * Used as a view's window-insets listener, it sets the padding on each side to that side's
 * system-bar inset plus extraDp converted to pixels.
 */
package helpers;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

/**
 * Pads a view by the system bars plus a fixed margin in dp.
 */
public class WindowInsetsHandler implements View.OnApplyWindowInsetsListener {
    private final int extraDp;

    public WindowInsetsHandler(int extraDp) {
        this.extraDp = extraDp;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
        // Converts dp to px and truncates: 8 dp at density 2.75 gives 22 px.
        int extra = (int) (extraDp * view.getResources().getDisplayMetrics().density);
        view.setPadding(bars.left + extra, bars.top + extra, bars.right + extra, bars.bottom + extra);
        // Returns the insets unchanged rather than consumed.
        return insets;
    }
}
