/*
 * Opens the settings screen under Robolectric and checks, through the public binding and fields,
 * that stored preferences appear in the views, that switches and sliders store at once, and that
 * tips, notices, link, music and colour list behave as expected. Media is faked so sources prepare
 * instantly and the bundled track can be compared. Several tests reopen the screen to check what
 * was stored.
 */
package com.marticztn.woodenfish.Settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.Switch;
import android.widget.TextView;

import com.marticztn.woodenfish.R;

import java.io.IOException;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import config.SettingsConfig;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * The same preferences file the activity reads; mode 0 is MODE_PRIVATE. Tests write with
     * commit so values land before the screen opens.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0);

    @Before
    public void setUp() {
        // The tips loop for ever: frames come only as a test moves the clock.
        ShadowChoreographer.setPaused(true);
        // Every data source reports a 1000 ms duration and zero preparation delay, so prepare and
        // start succeed at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // A file-descriptor source is named by its offset alone, so bundled can rebuild the source
        // the activity set from the raw track.
        DataSource.setFileDescriptorTransform((fd, offset) -> "raw@" + offset);
    }

    private static SettingsActivity open() {
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Lets a few frames run so the colour list is laid out before a test reads its rows.
        frames(50);
        return a;
    }

    private static void frames(long ms) {
        // Each step advances the paused clock 16 ms, about one frame: 3100 ms runs 194 steps, 3104
        // ms in all.
        for (long t = 0; t < ms; t += 16) { ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS); }
    }

    private static DataSource source(SettingsActivity a) {
        return shadowOf(a.bgmPlayer).getDataSource();
    }

    private static DataSource bundled(SettingsActivity a) throws IOException {
        try (AssetFileDescriptor afd = a.getResources().openRawResourceFd(R.raw.dabeizhou)) {
            return DataSource.toDataSource("raw@" + afd.getStartOffset());
        }
    }

    @Test
    public void opensShowingStoredSettings() {
        prefs.edit().putBoolean("settings_immersive", true).putBoolean("settings_enable_counter", false)
                .putFloat("settings_bgm_vol", 0.25f).putInt("settings_pitch", 7).putString("settings_cus_text", "Om").commit();
        SettingsActivity a = open();
        assertTrue(a.binding.immersiveSwitch.isChecked());
        assertFalse(a.binding.counterSwitch.isChecked());
        assertEquals(0.25f, a.binding.bgmVolumeSlider.getValue(), 0f);
        assertEquals(7f, a.binding.pitchSlider.getValue(), 0f);
        assertEquals("Om", a.binding.customTextInput.getText().toString());
        // Custom text is off by default, so the startup pass of its toggle listener disables the
        // field.
        assertFalse(a.binding.customTextInput.isEnabled());
        // Auto knock is stored off: its interval is dimmed.
        assertFalse(a.binding.intervalSlider.isEnabled());
        assertEquals(0.3f, a.binding.intervalLabel.getAlpha(), 0f);
    }

    @Test
    public void switchesStoreTheirSettingAtOnce() {
        String[] keys = {"settings_immersive", "settings_enable_counter", "settings_enable_shadow", "settings_random_color",
                "settings_bounce_anim", "settings_knock_vib"};
        SettingsActivity a = open();
        Switch[] s = {a.binding.immersiveSwitch, a.binding.counterSwitch, a.binding.shadowSwitch, a.binding.randomColorSwitch,
                a.binding.bounceAnimSwitch, a.binding.knockVibSwitch};
        for (int k = 0; k < s.length; k++) {
            boolean was = s[k].isChecked();
            s[k].performClick();
            // The fallback is the old state, so a key that was never written fails the check; the
            // first argument names the key on failure.
            assertEquals(keys[k], !was, prefs.getBoolean(keys[k], was));
        }
        // Defaults had immersive and random colour off and the other four on, so one flip each
        // gives these values.
        assertTrue(SettingsConfig.immersiveMode && SettingsConfig.randomColor);
        assertFalse(SettingsConfig.counterEnabled || SettingsConfig.shadowEnabled || SettingsConfig.bounceAnim || SettingsConfig.knockVibration);
        SettingsActivity b = open();
        assertTrue(b.binding.immersiveSwitch.isChecked() && b.binding.randomColorSwitch.isChecked());
        assertFalse(b.binding.counterSwitch.isChecked() || b.binding.knockVibSwitch.isChecked());
    }

    @Test
    public void autoKnockEnablesItsInterval() {
        SettingsActivity a = open();
        a.binding.autoKnockSwitch.performClick();
        assertTrue(SettingsConfig.autoKnock && prefs.getBoolean("settings_auto_knock", false));
        assertTrue(a.binding.intervalSlider.isEnabled());
        assertEquals(1f, a.binding.intervalLabel.getAlpha(), 0f);
        a.binding.autoKnockSwitch.performClick();
        assertFalse(a.binding.intervalSlider.isEnabled());
        // Here the slider's own alpha is checked; the label's was checked when enabling.
        assertEquals(0.3f, a.binding.intervalSlider.getAlpha(), 0f);
    }

    @Test
    public void customTextIsKeptByEitherApplyButton() {
        SettingsActivity a = open();
        a.binding.customTextSwitch.performClick();
        assertTrue(a.binding.customTextInput.isEnabled());
        a.binding.customTextInput.requestFocus();
        a.binding.customTextInput.setText("Peace");
        // Done goes to the activity's EditorActionListener, which must drop the field's focus.
        a.binding.customTextInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(a.binding.customTextInput.hasFocus());
        // Apply updates the in-memory text; save is then checked against storage with different
        // text, and a new screen must show it.
        a.binding.applyButton.performClick();
        assertEquals("Peace", SettingsConfig.customText);
        a.binding.customTextInput.setText("Calm");
        a.binding.saveButton.performClick();
        assertEquals("Calm", prefs.getString("settings_cus_text", null));
        assertEquals("Calm", open().binding.customTextInput.getText().toString());
    }

    @Test
    public void slidersStoreAtOnceWithStoredRateAndSound() {
        prefs.edit().putFloat("settings_rate", 1.5f).putInt("settings_soundid", 3).commit();
        SettingsActivity a = open();
        // Listeners were attached after the initial values, so these moves are what trigger them,
        // and each is stored with no save step.
        a.binding.bgmVolumeSlider.setValue(0.75f);
        a.binding.intervalSlider.setValue(2f);
        a.binding.pitchSlider.setValue(8f);
        a.binding.reverbSlider.setValue(4f);
        assertEquals(0.75f, prefs.getFloat("settings_bgm_vol", 0), 0f);
        assertEquals(2f, prefs.getFloat("interval", 0), 0f);
        assertEquals(8, prefs.getInt("settings_pitch", 0));
        // Rate and sound id, which no slider sets, are still stored after the moves.
        assertEquals(1.5f, prefs.getFloat("settings_rate", 0), 0f);
        assertEquals(4, prefs.getInt("settings_reverb", 0));
        assertEquals(3, prefs.getInt("settings_soundid", 0));
    }

    @Test
    public void tipsAdvanceAndWrap() {
        SettingsActivity a = open();
        String[] tips = a.getResources().getStringArray(R.array.settings_tips);
        assertEquals(tips[0], a.binding.tipText.getText().toString());
        // Each 3100 ms wait covers one 3000 ms animator run; three waits wrap back to the first
        // tip, so this needs exactly three tips in the array.
        frames(3100);
        assertEquals(tips[1], a.binding.tipText.getText().toString());
        frames(3100);
        assertEquals(tips[2], a.binding.tipText.getText().toString());
        frames(3100);
        assertEquals(tips[0], a.binding.tipText.getText().toString());
    }

    @Test
    public void linkOpensAddressWithCountry() {
        // Set before opening; the started activity's data URI must contain the country code BR.
        Locale.setDefault(new Locale("pt", "BR"));
        SettingsActivity a = open();
        a.binding.linkButton.performClick();
        assertTrue(shadowOf(a).getNextStartedActivity().getData().toString().contains("BR"));
    }

    @Test
    public void eachNoticeShowsItsOwnToast() {
        SettingsActivity a = open();
        Set<String> texts = new HashSet<>();
        for (TextView v : new TextView[]{a.binding.noticeView, a.binding.noticeView2, a.binding.noticeView3}) {
            v.performClick();
            // The latest toast after each click; a set of three means no two notices share a text.
            texts.add(ShadowToast.getTextOfLatestToast());
        }
        assertEquals(3, texts.size());
    }

    @Test
    public void musicSwitchPlaysBundledTrack() throws IOException {
        SettingsActivity a = open();
        // With no stored path the bundled track is loaded, and with music off by default it is not
        // playing.
        assertEquals(bundled(a), source(a));
        assertEquals(a.getString(R.string.settings_bgm_default_name), a.binding.bgmNameText.getText().toString());
        assertFalse(a.bgmPlayer.isPlaying());
        assertFalse(a.binding.bgmVolumeSlider.isEnabled());
        a.binding.bgmSwitch.performClick();
        assertTrue(a.bgmPlayer.isPlaying());
        assertTrue(a.binding.bgmVolumeSlider.isEnabled());
        // Turning music on lifts the volume controls to full opacity; turning it off dims them to
        // 0.3.
        assertEquals(1f, a.binding.bgmVolumeLabel.getAlpha(), 0f);
        a.binding.bgmSwitch.performClick();
        assertFalse(a.bgmPlayer.isPlaying());
        assertEquals(0.3f, a.binding.bgmVolumeLabel.getAlpha(), 0f);
        a.binding.bgmSwitch.performClick();
        // The switch stays on, so storage says play; pausing the shared player means the next
        // check sees only the new screen's own start.
        a.bgmPlayer.pause();
        // A screen opened with the music stored on plays it at once.
        assertTrue(open().bgmPlayer.isPlaying());
    }

    @Test
    public void chosenMusicIsKeptUntilDefaultIsPressed() throws IOException {
        // Music stored on, so a loaded track starts right away.
        prefs.edit().putBoolean("settings_is_play", true).commit();
        SettingsActivity a = open();
        a.binding.chooseMusicButton.performClick();
        // Choosing music first asks for a permission with request code 100, then starts the picker
        // for a result.
        assertEquals(100, shadowOf(a).getLastRequestedPermission().requestCode);
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertEquals(bundled(a), source(a));
        Uri song = Uri.parse("content://media/audio/song.mp3");
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(song));
        assertEquals("song.mp3", a.binding.bgmNameText.getText().toString());
        assertEquals(DataSource.toDataSource(a, song), source(a));
        assertTrue(a.bgmPlayer.isPlaying());

        // A second screen finds the picked track in storage and loads it again.
        SettingsActivity b = open();
        assertEquals("song.mp3", b.binding.bgmNameText.getText().toString());
        assertEquals(DataSource.toDataSource(b, song), source(b));
        b.binding.defaultMusicButton.performClick();
        assertEquals(b.getString(R.string.settings_bgm_default_name), b.binding.bgmNameText.getText().toString());
        // The default button returns the name and source to the bundled track and keeps it
        // playing.
        assertEquals(bundled(b), source(b));
        assertTrue(b.bgmPlayer.isPlaying());
    }

    private static String mark(SettingsActivity a, int row) {
        // findViewHolderForAdapterPosition gives null for a row not laid out, so callers let
        // frames run first.
        return ((TextView) a.binding.colorList.findViewHolderForAdapterPosition(row).itemView).getText().toString();
    }

    @Test
    public void colourListMarksSelectedColourUnlessRandom() {
        SettingsActivity a = open();
        assertEquals(a.getResources().getStringArray(R.array.settings_colors).length, a.colorItems.size());
        assertTrue(a.colorItems.get(0).checked);
        assertFalse(a.colorItems.get(1).checked);
        assertEquals("✓", mark(a, 0));
        assertEquals("", mark(a, 1));
        a.binding.randomColorSwitch.performClick();
        frames(50);
        assertFalse(a.colorItems.get(0).checked);
        assertEquals("", mark(a, 0));
        // A screen opened with random colour stored checks no item at all.
        assertFalse(open().colorItems.get(0).checked);
        a.binding.randomColorSwitch.performClick();
        frames(50);
        assertEquals("✓", mark(a, 0));
    }

    @Test
    public void colourPanelOpensUpToTheHiddenTint() {
        SettingsActivity a = open();
        // The tint's colour is a hidden string: the decode stand-in's placeholder is no colour.
        assertThrows(IllegalArgumentException.class, a.binding.colorCustomizeButton::performClick);
        // These pass only if the flag, panel and button label are set before the step that throws.
        assertTrue(a.colorInputVisible);
        assertEquals(android.view.View.VISIBLE, a.binding.colorInputPanel.getVisibility());
        assertEquals(a.getString(R.string.settings_muyu_color_customize_btn_add), a.binding.colorCustomizeButton.getText().toString());
        a.binding.redInput.setText("ABC");
        // A third character is cut, so the red input holds at most two characters once the panel
        // has opened.
        assertEquals("AB", a.binding.redInput.getText().toString());
    }
}
