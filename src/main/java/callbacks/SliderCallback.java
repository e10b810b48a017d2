package callbacks;

import com.google.android.material.slider.Slider;

/** A slider's change listener that hands each change on as onSliderValueChange. */
public interface SliderCallback extends Slider.OnChangeListener {
    void onSliderValueChange(Slider slider);

    @Override
    default void onValueChange(Slider slider, float value, boolean fromUser) {
        onSliderValueChange(slider);
    }
}
