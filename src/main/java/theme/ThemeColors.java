package theme;

import android.graphics.Color;

/**
 * Colours of the game screen.
 */
public final class ThemeColors {
    /** The window background behind the game screen. */
    public static final int background = Color.WHITE;

    private ThemeColors() {}
}
