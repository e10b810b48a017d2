package config;

/**
 * The settings in memory: SettingsActivity loads them from the "settings" preferences, the
 * listeners write them.
 */
public final class SettingsConfig {
    /**
     * Process-wide statics: every screen and listener shares one copy, and values written by one
     * screen remain until the next onCreate reloads them.
     */
    public static boolean immersiveMode, counterEnabled, shadowEnabled, randomColor, bounceAnim,
            knockVibration, autoKnock, bgmPlaying, customTextEnabled;
    public static float bgmVolume, interval, rate;
    public static int pitch, reverb, soundId, selectedColorIndex;
    public static String bgmPath, bgmName, customText;

    /**
     * Stand-in: the table of hidden strings that this id indexes is not part of this project. It
     * returns a placeholder made from the id, never the hidden text.
     */
    public static String decode(long id) {
        return "decode(" + id + ")";
    }
}
