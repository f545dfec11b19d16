// Stand-in for an obfuscated support-library window helper: whether the window's content fits
// inside the system bars (false draws behind them).
package u2;

import android.view.Window;

public final class b_2 {
    private b_2() {}

    public static void k(Window window, boolean decorFitsSystemWindows) {
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }
}
