/*
 * Handles value changes from four sliders, with kind choosing which one. Kind 0 sets the
 * background music volume, 1 the interval, 2 the pitch and 3 the reverb. Each value is first
 * copied into a static SettingsConfig field, so it takes effect at once, and then saved through
 * the shared SettingsState preferences with apply, which writes in the background.
 */
package app.settings;

import android.content.SharedPreferences;

import config.SettingsConfig;

import callbacks.SliderCallback;

public final class SliderListener implements SliderCallback {
    public final int kind;
    public final SettingsState state;
    public SliderListener(SettingsState s, int k) { this.kind = k; this.state = s; }

    // Stores the slider's value in the matching setting and persists it
    @Override
    public final void onSliderValueChange(com.google.android.material.slider.Slider s) {
        SettingsState bs = this.state;
        switch (this.kind) {
            case 0: {
                SettingsConfig.bgmVolume = s.getValue();
                SharedPreferences.Editor ed = bs.prefs.edit();
                ed.putFloat("settings_bgm_vol", SettingsConfig.bgmVolume);
                ed.apply();
                return;
            }
            case 1: {
                SettingsConfig.interval = s.getValue();
                SharedPreferences.Editor ed2 = bs.prefs.edit();
                ed2.putFloat("interval", SettingsConfig.interval);
                ed2.apply();
                return;
            }
            case 2: {
                // The float is cut toward zero, so 3.7 becomes 3. rate is saved in the same edit
                // with whatever value it already holds.
                SettingsConfig.pitch = (int) s.getValue();
                SharedPreferences.Editor ed3 = bs.prefs.edit();
                ed3.putInt("settings_pitch", SettingsConfig.pitch);
                ed3.putFloat("settings_rate", SettingsConfig.rate);
                ed3.apply();
                return;
            }
            default: {
                // The same cut applies here. soundId is saved again next to reverb, so both keys
                // go out in one apply.
                SettingsConfig.reverb = (int) s.getValue();
                SharedPreferences.Editor ed4 = bs.prefs.edit();
                ed4.putInt("settings_reverb", SettingsConfig.reverb);
                ed4.putInt("settings_soundid", SettingsConfig.soundId);
                ed4.apply();
                return;
            }
        }
    }
}
