/*
 * Groups what the settings listeners share: the global audio player from AudioHolder, the view
 * binding, and the preferences file named "settings", opened through the root view's context.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import audio.AudioHolder;

import databinding.SettingsBinding;

public final class SettingsState {
    public final MediaPlayer player;
    public final SettingsBinding binding;
    public final SharedPreferences prefs;

    // Both modes set up the same state
    public SettingsState(SettingsBinding binding, int mode) {
        if (mode != 1) {
            this.player = AudioHolder.getInstance().player;
            this.binding = binding;
            // Every listener that writes through prefs uses this single "settings" file, so all of
            // their keys live in one store.
            this.prefs = binding.root.getContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
            return;
        }
        this.player = AudioHolder.getInstance().player;
        this.binding = binding;
        this.prefs = binding.root.getContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }
}
