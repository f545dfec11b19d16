package theme;

/**
 * Colours of the game screen.
 */
public final class ThemeColors {
    /** The window background behind the game screen. */
    public static final int background = 0xFFFFFFFF;

    private ThemeColors() {}
}
