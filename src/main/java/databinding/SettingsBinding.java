/*
 * Inflates the settings layout with no parent and looks up each view once by id, keeping them in
 * final public fields so the activity and listeners reach views without repeated lookups.
 * Instances come only from inflate.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;
import com.marticztn.woodenfish.R;

/** View binding of res/layout/settings.xml, written by hand in the form of a generated one. */
public final class SettingsBinding {
    /**
     * The layout's root, which the activity passes to setContentView.
     */
    public final ScrollView root;
    public final TextView tipText, intervalLabel, bgmVolumeLabel, bgmNameText, noticeView, noticeView2,
            noticeView3;
    public final Switch immersiveSwitch, counterSwitch, shadowSwitch, randomColorSwitch, bounceAnimSwitch,
            knockVibSwitch, autoKnockSwitch, bgmSwitch, customTextSwitch;
    public final Slider intervalSlider, bgmVolumeSlider, pitchSlider, reverbSlider;
    public final Button chooseMusicButton, defaultMusicButton, applyButton, colorCustomizeButton, linkButton,
            saveButton;
    public final EditText customTextInput, redInput, greenInput, blueInput;
    public final RecyclerView colorList;
    public final LinearLayout colorInputPanel;

    /**
     * findViewById gives null for an id missing from the layout, so a field can be null and fail
     * only at first use; each assignment also casts to the field's type, so an id on a view of
     * another kind throws ClassCastException here.
     */
    private SettingsBinding(ScrollView root) {
        this.root = root;
        tipText = root.findViewById(R.id.tipText);
        immersiveSwitch = root.findViewById(R.id.immersiveSwitch);
        counterSwitch = root.findViewById(R.id.counterSwitch);
        shadowSwitch = root.findViewById(R.id.shadowSwitch);
        randomColorSwitch = root.findViewById(R.id.randomColorSwitch);
        bounceAnimSwitch = root.findViewById(R.id.bounceAnimSwitch);
        knockVibSwitch = root.findViewById(R.id.knockVibSwitch);
        autoKnockSwitch = root.findViewById(R.id.autoKnockSwitch);
        intervalLabel = root.findViewById(R.id.intervalLabel);
        intervalSlider = root.findViewById(R.id.intervalSlider);
        bgmSwitch = root.findViewById(R.id.bgmSwitch);
        bgmVolumeLabel = root.findViewById(R.id.bgmVolumeLabel);
        bgmVolumeSlider = root.findViewById(R.id.bgmVolumeSlider);
        bgmNameText = root.findViewById(R.id.bgmNameText);
        chooseMusicButton = root.findViewById(R.id.chooseMusicButton);
        defaultMusicButton = root.findViewById(R.id.defaultMusicButton);
        pitchSlider = root.findViewById(R.id.pitchSlider);
        reverbSlider = root.findViewById(R.id.reverbSlider);
        customTextSwitch = root.findViewById(R.id.customTextSwitch);
        customTextInput = root.findViewById(R.id.customTextInput);
        applyButton = root.findViewById(R.id.applyButton);
        colorList = root.findViewById(R.id.colorList);
        colorCustomizeButton = root.findViewById(R.id.colorCustomizeButton);
        colorInputPanel = root.findViewById(R.id.colorInputPanel);
        redInput = root.findViewById(R.id.redInput);
        greenInput = root.findViewById(R.id.greenInput);
        blueInput = root.findViewById(R.id.blueInput);
        linkButton = root.findViewById(R.id.linkButton);
        noticeView = root.findViewById(R.id.noticeView);
        noticeView2 = root.findViewById(R.id.noticeView2);
        noticeView3 = root.findViewById(R.id.noticeView3);
        saveButton = root.findViewById(R.id.saveButton);
    }

    /**
     * Builds a fresh binding on each call; nothing is cached.
     */
    public static SettingsBinding inflate(LayoutInflater inflater) {
        // The cast requires the layout's root to be a ScrollView. With no parent its layout_
        // attributes are dropped, and setContentView(View) gives it match-parent size.
        return new SettingsBinding((ScrollView) inflater.inflate(R.layout.settings, null, false));
    }
}
