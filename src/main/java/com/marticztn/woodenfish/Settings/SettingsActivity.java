/*
 * Loads the stored settings into SettingsConfig's static fields, then puts each value into its
 * switch, slider, text field or colour list before attaching that view's listener, so restoring
 * stores nothing back. Switches, sliders and clickable views get their listeners by array
 * position, and that index is each listener's kind. Music runs on the one shared AudioHolder
 * player through loadBgm, and a picked track is stored so later openings reload it. A 3-second
 * animator cycles the tip text.
 */
package com.marticztn.woodenfish.Settings;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.slider.Slider;
import com.marticztn.woodenfish.R;

import java.io.IOException;
import java.util.ArrayList;

import app.settings.EditorActionListener;
import app.settings.LabelAnimatorListener;
import app.settings.SettingsClickListener;
import app.settings.SettingsState;
import app.settings.SliderListener;
import app.settings.ToggleListener;
import audio.AudioHolder;
import config.SettingsConfig;
import databinding.SettingsBinding;
import model.SettingsItem;
import sound.SoundManager;

/** The settings screen: shows the stored settings and attaches the listeners that change them. */
public class SettingsActivity extends AppCompatActivity {
    public SettingsBinding binding;
    public boolean colorInputVisible;
    public boolean colorWatchersAdded;
    /**
     * One item per entry of R.array.settings_colors, in that order; the adapter holds this same
     * list, so a changed checked flag shows once the list rebinds.
     */
    public final ArrayList<SettingsItem> colorItems = new ArrayList<>();
    public SoundManager soundManager;
    /**
     * Registered in onCreate because the Activity Result API requires registration before the
     * activity is started.
     */
    public ActivityResultLauncher<Intent> pickerLauncher;
    /**
     * The process-wide AudioHolder player, so every opened settings screen drives the same
     * playback; loadBgm resets it on each opening.
     */
    public final MediaPlayer bgmPlayer = AudioHolder.getInstance().player;
    public int tipIndex;
    public ValueAnimator tipAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        // Each missing key falls back to the default beside it: a fresh install has counter,
        // shadow, bounce and vibration on, the rest off, volume 0.5 and interval 1.
        SharedPreferences p = getSharedPreferences("settings", MODE_PRIVATE);
        SettingsConfig.immersiveMode = p.getBoolean("settings_immersive", false);
        SettingsConfig.counterEnabled = p.getBoolean("settings_enable_counter", true);
        SettingsConfig.shadowEnabled = p.getBoolean("settings_enable_shadow", true);
        SettingsConfig.randomColor = p.getBoolean("settings_random_color", false);
        SettingsConfig.bounceAnim = p.getBoolean("settings_bounce_anim", true);
        SettingsConfig.knockVibration = p.getBoolean("settings_knock_vib", true);
        SettingsConfig.autoKnock = p.getBoolean("settings_auto_knock", false);
        SettingsConfig.bgmPlaying = p.getBoolean("settings_is_play", false);
        SettingsConfig.customTextEnabled = p.getBoolean("settings_is_cus_text_enabled", false);
        SettingsConfig.bgmVolume = p.getFloat("settings_bgm_vol", 0.5f);
        SettingsConfig.interval = p.getFloat("interval", 1f);
        SettingsConfig.pitch = p.getInt("settings_pitch", 5);
        // Rate and sound id are loaded, but no view on this screen is bound to them.
        SettingsConfig.rate = p.getFloat("settings_rate", 1f);
        SettingsConfig.reverb = p.getInt("settings_reverb", 0);
        SettingsConfig.soundId = p.getInt("settings_soundid", 0);
        SettingsConfig.customText = p.getString("settings_cus_text", "");
        // The music's path and name live where SettingsClickListener's default-music branch writes them.
        SharedPreferences bp = getSharedPreferences(SettingsConfig.decode(-1826875932977L), MODE_PRIVATE);
        // The default path is the same value the bundled check below compares with, so with
        // nothing stored the bundled track is used.
        SettingsConfig.bgmPath = bp.getString(SettingsConfig.decode(-1865530638641L), SettingsConfig.decode(-1938545082673L));
        SettingsConfig.bgmName = bp.getString(SettingsConfig.decode(-1942840049969L), SettingsConfig.decode(-2020149461297L));
        boolean bundled = SettingsConfig.bgmPath.equals(SettingsConfig.decode(-1938545082673L));
        binding.bgmNameText.setText(bundled ? getString(R.string.settings_bgm_default_name) : SettingsConfig.bgmName);
        loadBgm(bundled ? null : Uri.parse(SettingsConfig.bgmPath));
        pickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), r -> {
            if (r.getResultCode() != RESULT_OK) { return; }
            Uri uri = r.getData().getData();
            SettingsConfig.bgmPath = uri.toString();
            SettingsConfig.bgmName = uri.getLastPathSegment();
            bp.edit().putString(SettingsConfig.decode(-1865530638641L), SettingsConfig.bgmPath)
                    .putString(SettingsConfig.decode(-1942840049969L), SettingsConfig.bgmName).apply();
            binding.bgmNameText.setText(SettingsConfig.bgmName);
            loadBgm(uri);
        });

        String[] colors = getResources().getStringArray(R.array.settings_colors);
        for (int i = 0; i < colors.length; i++) {
            // Only the item at selectedColorIndex is checked, and none while random colour is on;
            // that index is not read from storage here. Color.parseColor throws
            // IllegalArgumentException on a malformed entry.
            colorItems.add(new SettingsItem(Color.parseColor(colors[i]), i == SettingsConfig.selectedColorIndex && !SettingsConfig.randomColor));
        }
        soundManager = new SoundManager(colorItems);
        binding.colorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.colorList.setAdapter(soundManager);

        SettingsState state = new SettingsState(binding, 0);
        // These two arrays run in parallel and each index is the ToggleListener kind, so
        // reordering one without the other ties a switch to the wrong setting.
        Switch[] switches = {binding.immersiveSwitch, binding.counterSwitch, binding.shadowSwitch, binding.randomColorSwitch,
                binding.bounceAnimSwitch, binding.knockVibSwitch, binding.autoKnockSwitch, binding.bgmSwitch, binding.customTextSwitch};
        boolean[] on = {SettingsConfig.immersiveMode, SettingsConfig.counterEnabled, SettingsConfig.shadowEnabled, SettingsConfig.randomColor,
                SettingsConfig.bounceAnim, SettingsConfig.knockVibration, SettingsConfig.autoKnock, SettingsConfig.bgmPlaying, SettingsConfig.customTextEnabled};
        for (int k = 0; k < switches.length; k++) {
            ToggleListener listener = new ToggleListener(k, state);
            // Checked before the listener is attached, so restoring the state does not fire a
            // store of it.
            switches[k].setChecked(on[k]);
            switches[k].setOnCheckedChangeListener(listener);
            // Dims and disables what an off switch governs, as a flip would.
            listener.onCheckedChanged(switches[k], on[k]);
        }
        // Parallel arrays again; k is the SliderListener kind.
        Slider[] sliders = {binding.bgmVolumeSlider, binding.intervalSlider, binding.pitchSlider, binding.reverbSlider};
        float[] values = {SettingsConfig.bgmVolume, SettingsConfig.interval, SettingsConfig.pitch, SettingsConfig.reverb};
        for (int k = 0; k < sliders.length; k++) {
            // Set before the listener is added, so loading writes nothing back; the int pitch and
            // reverb widen to float.
            sliders[k].setValue(values[k]);
            sliders[k].addOnChangeListener(new SliderListener(state, k));
        }
        // Position k is the click kind. The random-colour switch also has a checked listener,
        // which runs first because CompoundButton.performClick toggles before dispatching the
        // click.
        View[] clickables = {binding.linkButton, binding.colorCustomizeButton, binding.applyButton, binding.saveButton, binding.randomColorSwitch,
                binding.chooseMusicButton, binding.defaultMusicButton, binding.noticeView, binding.noticeView2, binding.noticeView3};
        for (int k = 0; k < clickables.length; k++) {
            clickables[k].setOnClickListener(new SettingsClickListener(this, k));
        }
        binding.customTextInput.setText(SettingsConfig.customText);
        binding.customTextInput.setOnEditorActionListener(new EditorActionListener(this));

        String[] tips = getResources().getStringArray(R.array.settings_tips);
        // Afterwards the text advances once per 3000 ms run and wraps after the last tip, as the
        // tests check.
        binding.tipText.setText(tips[0]);
        tipAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(3000L);
        tipAnimator.addListener(new LabelAnimatorListener(this, tips, 1));
        tipAnimator.addListener(new LabelAnimatorListener(this, tips, 0));
        tipAnimator.start();
    }

    @Override
    protected void onDestroy() {
        // The tips restart themselves at each end, so their listeners go before the cancel.
        tipAnimator.removeAllListeners();
        tipAnimator.cancel();
        super.onDestroy();
    }

    /** Stores what no listener stores at once: the custom text. */
    public void applyChanges() {
        // Read from the field at call time; apply updates the in-memory preferences at once and
        // writes to disk later.
        SettingsConfig.customText = binding.customTextInput.getText().toString();
        getSharedPreferences("settings", MODE_PRIVATE).edit().putString("settings_cus_text", SettingsConfig.customText).apply();
    }

    // Loads the picked track, or the bundled one for null, and plays it while the music switch is on.
    private void loadBgm(Uri uri) {
        try {
            // The shared player may already hold a source or be playing; setDataSource is only
            // legal from the idle state that reset returns it to.
            bgmPlayer.reset();
            if (uri == null) {
                AssetFileDescriptor afd = getResources().openRawResourceFd(R.raw.dabeizhou);
                // A raw resource lives inside the APK, so its offset and length pick its bytes out
                // of the package file.
                bgmPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
            } else {
                bgmPlayer.setDataSource(this, uri);
            }
            bgmPlayer.prepare();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        if (SettingsConfig.bgmPlaying) { bgmPlayer.start(); }
    }
}
