// Stand-in for an obfuscated support-library view helper: sets a view's window-insets listener.
package J;

import android.view.View;

public final class N_2 {
    private N_2() {}

    public static void u(View view, View.OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
    }
}
