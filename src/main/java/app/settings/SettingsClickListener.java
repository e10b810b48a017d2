/*
 * One click handler serves several settings controls, and kind selects the action in onClick. The
 * actions are opening a link, toggling the custom color input panel, applying changes, syncing the
 * selected color's checked flag, launching a file picker, resetting the background music to the
 * bundled track, or giving haptic feedback and showing a toast. Every case works on the shared
 * SettingsActivity, and several also read or write static SettingsConfig fields.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import config.SettingsConfig;

import com.marticztn.woodenfish.R;
import com.marticztn.woodenfish.Settings.SettingsActivity;

import java.io.IOException;
import java.util.Locale;

public final class SettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingsActivity settingsActivity;
    public SettingsClickListener(SettingsActivity activity, int k) { this.kind = k; this.settingsActivity = activity; }

    // kind selects which settings action this listener performs
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                SettingsActivity sa = this.settingsActivity;
                sa.binding.linkButton.performHapticFeedback(0);
                // The URI joins two decoded pieces around the country code of the default locale,
                // so the link changes with the device's region.
                sa.startActivity(new Intent(SettingsConfig.decode(-2312207237425L), Uri.parse(SettingsConfig.decode(-2428171354417L) + Locale.getDefault().getCountry() + SettingsConfig.decode(-2531250569521L))));
                return;
            }

            case 1: {
                SettingsActivity sa = this.settingsActivity;
                // Each click flips the panel; the first opening attaches digit-limited watchers to
                // the RGB inputs, which stay on them; closing hides the keyboard, clears the inputs
                // and restores the button text and tint.
                sa.colorInputVisible ^= true;
                if (sa.colorInputVisible) {
                    sa.binding.colorInputPanel.setVisibility(View.VISIBLE);
                    // The colorWatchersAdded flag stops repeated openings from stacking duplicate
                    // watchers on the same inputs.
                    if (!sa.colorWatchersAdded) {
                        sa.colorWatchersAdded = true;
                        sa.binding.redInput.addTextChangedListener(new MaxLengthWatcher(sa.binding.redInput, 2));
                        sa.binding.greenInput.addTextChangedListener(new MaxLengthWatcher(sa.binding.greenInput, 2));
                        sa.binding.blueInput.addTextChangedListener(new MaxLengthWatcher(sa.binding.blueInput, 2));
                    }
                    sa.binding.colorCustomizeButton.setText(sa.getString(R.string.settings_muyu_color_customize_btn_add));
                    sa.binding.colorCustomizeButton.setBackgroundTintList(android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor(SettingsConfig.decode(-2277847499057L))));
                } else {
                    ((android.view.inputmethod.InputMethodManager) sa.getSystemService(SettingsConfig.decode(-2209128022321L))).hideSoftInputFromWindow(sa.binding.colorInputPanel.getWindowToken(), 0);
                    sa.binding.colorInputPanel.setVisibility(View.GONE);
                    sa.binding.redInput.setText(SettingsConfig.decode(-2264962597169L));
                    sa.binding.greenInput.setText(SettingsConfig.decode(-2269257564465L));
                    sa.binding.blueInput.setText(SettingsConfig.decode(-2273552531761L));
                    sa.binding.colorCustomizeButton.setText(sa.getString(R.string.settings_muyu_color_customize_btn));
                    sa.binding.colorCustomizeButton.setBackgroundTintList(android.content.res.ColorStateList.valueOf(android.graphics.Color.WHITE));
                }
                return;
            }

            // Kinds 2 and 3 both just call applyChanges, so the buttons behind them act the same.
            case 2:
                this.settingsActivity.applyChanges();
                return;

            case 3:
                this.settingsActivity.applyChanges();
                return;

            case 4: {
                SettingsActivity sa = this.settingsActivity;
                // The item at selectedColorIndex is marked checked only while random color is off.
                // The notifyItemChanged call on soundManager then redraws that position.
                sa.colorItems.get(SettingsConfig.selectedColorIndex).checked = !SettingsConfig.randomColor;
                sa.soundManager.notifyItemChanged(SettingsConfig.selectedColorIndex);
                return;
            }
            case 5: {
                SettingsActivity sa = this.settingsActivity;
                // The permission name is decoded at runtime and checked on every click before the
                // picker opens.
                String perm = SettingsConfig.decode(-2033034363185L);
                // The picker is launched whether or not
                // permission was already granted or is being requested.
                if (ContextCompat.checkSelfPermission(sa, perm) == PackageManager.PERMISSION_DENIED) {
                    // Request code 100 identifies this request in the activity's permission result
                    // callback.
                    ActivityCompat.requestPermissions(sa, new String[]{perm}, 100);
                } else {
                    // If the permission is already granted, only a debug log entry is written.
                    Log.d(SettingsConfig.decode(-1514832177L), SettingsConfig.decode(-27284635953L));
                }
                Intent intent = new Intent();
                intent.setType(SettingsConfig.decode(-353702150449L));
                intent.setAction(SettingsConfig.decode(-388061888817L));
                intent.addCategory(SettingsConfig.decode(-542680711473L));
                // The intent's type, action and category all come from decoded strings. The result
                // goes to whatever callback the activity registered for pickerLauncher.
                sa.pickerLauncher.launch(intent);
                return;
            }
            case 6: {
                SettingsActivity sa = this.settingsActivity;
                // Two preference entries are overwritten and saved in the background with apply.
                // The static bgmPath and bgmName are then set as well, so later reads of
                // SettingsConfig see the reset without reloading preferences.
                SharedPreferences.Editor ed = sa.getSharedPreferences(SettingsConfig.decode(-1826875932977L), Context.MODE_PRIVATE).edit();
                ed.putString(SettingsConfig.decode(-1865530638641L), SettingsConfig.decode(-1938545082673L));
                ed.putString(SettingsConfig.decode(-1942840049969L), SettingsConfig.decode(-2020149461297L));
                ed.apply();
                SettingsConfig.bgmPath = SettingsConfig.decode(-2024444428593L);
                SettingsConfig.bgmName = SettingsConfig.decode(-2028739395889L);
                sa.binding.bgmNameText.setText(sa.getString(R.string.settings_bgm_default_name));
                AssetFileDescriptor afd = sa.getResources().openRawResourceFd(R.raw.dabeizhou);
                // If the descriptor is null, the player is left as it was and only the stored
                // values and the label change.
                if (afd != null) {
                    MediaPlayer mp = sa.bgmPlayer;
                    try {
                        if (mp.isPlaying()) { mp.pause(); }
                        // Calling reset before setDataSource puts MediaPlayer back in its Idle
                        // state, the only state that accepts a new source. prepare must then
                        // finish before start can be called.
                        mp.reset();
                        mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                        // The descriptor can be closed once setDataSource returns. prepare runs
                        // synchronously on this thread.
                        afd.close();
                        mp.prepare();
                        // Playback restarts only if the music switch is on, so a reset done while
                        // paused stays silent.
                        if (SettingsConfig.bgmPlaying) { mp.start(); }
                        return;
                    } catch (IOException e) {
                        // An IOException from setDataSource or prepare is wrapped in a
                        // RuntimeException and propagates out of onClick.
                        throw new RuntimeException(e);
                    }
                }
                return;
            }
            case 7: {
                SettingsActivity sa = this.settingsActivity;
                // Kind 7, kind 8 and the default case differ only in the decoded toast text. Each
                // first gives haptic feedback on noticeView.
                sa.binding.noticeView.performHapticFeedback(0);
                Toast.makeText(sa, SettingsConfig.decode(-1749566521649L), Toast.LENGTH_SHORT).show();
                return;
            }

            case 8: {
                SettingsActivity sa = this.settingsActivity;
                sa.binding.noticeView.performHapticFeedback(0);
                Toast.makeText(sa, SettingsConfig.decode(-1672257110321L), Toast.LENGTH_SHORT).show();
                return;
            }

            default: {
                SettingsActivity sa = this.settingsActivity;
                sa.binding.noticeView.performHapticFeedback(0);
                Toast.makeText(sa, SettingsConfig.decode(-1586357764401L), Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
