package helpers;

import android.os.VibrationEffect;

/**
 * The vibration effects of the game, each played once.
 */
public final class VibrationPatterns {
    private VibrationPatterns() {}

    /**
     * A single 50 ms pulse.
     */
    public static VibrationEffect shortPulse() {
        return VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE);
    }

    /**
     * Plays the on/off timings once, without repeating.
     */
    public static VibrationEffect waveform(long[] pattern) {
        return VibrationEffect.createWaveform(pattern, -1);
    }

    /**
     * The volume menu's click: the same short pulse.
     */
    public static VibrationEffect getClickEffect() {
        return shortPulse();
    }
}
