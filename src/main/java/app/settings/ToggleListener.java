/*
 * Handles the settings switches in one class, with kind choosing which SettingsConfig flag to set.
 * Kinds 0 to 8 cast target to SettingsState, give haptic feedback, update the static flag and save
 * it under that switch's preference key. Kinds 6, 7 and 8 also dim and disable, or restore, the
 * controls that depend on the switch, and kind 7 also starts or pauses the shared player. target
 * is typed Object, so in those kinds a target that is not a SettingsState throws
 * ClassCastException.
 */
package app.settings;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.CompoundButton;

import config.SettingsConfig;

import databinding.SettingsBinding;

public final class ToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;
    public ToggleListener(int k, Object t) { this.kind = k; this.target = t; }

    // kind selects which settings switch this listener handles
    @Override
    public final void onCheckedChanged(CompoundButton b, boolean checked) {
        switch (this.kind) {
            case 0: {
                SettingsState s = (SettingsState) this.target;
                // The haptic constant depends on the new state: 0 when checked and 4 when
                // unchecked. Every case below makes the same choice.
                s.binding.immersiveSwitch.performHapticFeedback(checked ? 0 : 4);
                SettingsConfig.immersiveMode = checked;
                // The static flag changes first, so it takes effect at once; apply then saves it
                // in the background.
                s.prefs.edit().putBoolean("settings_immersive", checked).apply();
                return;
            }
            case 1: {
                SettingsState s = (SettingsState) this.target;
                s.binding.counterSwitch.performHapticFeedback(checked ? 0 : 4);
                SettingsConfig.counterEnabled = checked;
                s.prefs.edit().putBoolean("settings_enable_counter", checked).apply();
                return;
            }
            case 2: {
                SettingsState s = (SettingsState) this.target;
                s.binding.shadowSwitch.performHapticFeedback(checked ? 0 : 4);
                SettingsConfig.shadowEnabled = checked;
                s.prefs.edit().putBoolean("settings_enable_shadow", checked).apply();
                return;
            }

            case 3: {
                SettingsState s = (SettingsState) this.target;
                s.binding.randomColorSwitch.performHapticFeedback(checked ? 0 : 4);
                SettingsConfig.randomColor = checked;
                s.prefs.edit().putBoolean("settings_random_color", checked).apply();
                return;
            }

            case 4: {
                SettingsState s = (SettingsState) this.target;
                s.binding.bounceAnimSwitch.performHapticFeedback(checked ? 0 : 4);
                SettingsConfig.bounceAnim = checked;
                s.prefs.edit().putBoolean("settings_bounce_anim", checked).apply();
                return;
            }

            case 5: {
                SettingsState s = (SettingsState) this.target;
                s.binding.knockVibSwitch.performHapticFeedback(checked ? 0 : 4);
                SettingsConfig.knockVibration = checked;
                s.prefs.edit().putBoolean("settings_knock_vib", checked).apply();
                return;
            }
            case 6: {
                SettingsState s = (SettingsState) this.target;
                SettingsBinding bd = s.binding;
                bd.autoKnockSwitch.performHapticFeedback(checked ? 0 : 4);
                SettingsConfig.autoKnock = checked;
                s.prefs.edit().putBoolean("settings_auto_knock", checked).apply();
                com.google.android.material.slider.Slider slider = bd.intervalSlider;
                View view = bd.intervalLabel;
                if (checked) {
                    // When checked, the label and slider go to full opacity and the slider accepts
                    // input. When unchecked, both drop to 0.3 and the slider is disabled, so the
                    // interval cannot change while auto knock is off.
                    view.setAlpha(1.0f); slider.setAlpha(1.0f); slider.setEnabled(true); return;
                }
                view.setAlpha(0.3f); slider.setAlpha(0.3f); slider.setEnabled(false); return;
            }
            case 7: {
                SettingsState s = (SettingsState) this.target;
                SettingsBinding bd = s.binding;
                bd.bgmSwitch.performHapticFeedback(checked ? 0 : 4);
                SettingsConfig.bgmPlaying = checked;
                s.prefs.edit().putBoolean("settings_is_play", checked).apply();
                MediaPlayer mp = s.player;
                View view = bd.bgmVolumeLabel;
                com.google.android.material.slider.Slider slider = bd.bgmVolumeSlider;
                if (checked) {
                    // The null check skips a missing player, and the isPlaying checks mean start
                    // runs only when stopped and pause only when playing.
                    if (mp != null && !mp.isPlaying()) { mp.start(); }
                    view.setAlpha(1.0f); slider.setAlpha(1.0f); slider.setEnabled(true);
                } else {
                    if (mp != null && mp.isPlaying()) { mp.pause(); }
                    // This dims the volume label and slider in the same way as case 6 and blocks
                    // volume changes while the music is off.
                    view.setAlpha(0.3f); slider.setAlpha(0.3f); slider.setEnabled(false);
                }
                return;
            }
            case 8: {
                SettingsState s = (SettingsState) this.target;
                SettingsBinding bd = s.binding;
                bd.customTextSwitch.performHapticFeedback(checked ? 0 : 4);
                SettingsConfig.customTextEnabled = checked;
                s.prefs.edit().putBoolean("settings_is_cus_text_enabled", checked).apply();
                View v = bd.customTextInput;
                if (checked) {
                    // The custom text input follows the switch: full opacity and editable when on,
                    // 0.3 and disabled when off.
                    v.setAlpha(1.0f); v.setEnabled(true);
                } else {
                    v.setAlpha(0.3f); v.setEnabled(false);
                }
                return;
            }

            default: {
                // Any other kind belongs to a Chip, which already forwards the event to its own
                // listener.
                return;
            }
        }
    }
}
