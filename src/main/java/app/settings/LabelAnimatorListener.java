/*
 * Cycles a tip label on the settings screen using animator callbacks. A kind 0 listener, when its
 * animation ends, puts the current label into tipText and animates tipText from 0.0 to 0.5. Any
 * other kind, on end, moves the activity's tipIndex on with wraparound and restarts
 * activity.tipAnimator. A kind 1 listener also schedules a delayed animation from 0.5 back to 0.0
 * when it starts. tipIndex lives on the activity, so every listener reads and writes the same
 * position.
 */
package app.settings;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

import config.SettingsConfig;

import com.marticztn.woodenfish.Settings.SettingsActivity;

public final class LabelAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final SettingsActivity activity;
    /**
     * labels must be non-empty, and tipIndex must stay inside its bounds, because onAnimationEnd
     * indexes the array directly.
     */
    public final String[] labels;

    public LabelAnimatorListener(SettingsActivity activity, String[] labels, int kind) {
        this.kind = kind;
        this.activity = activity; this.labels = labels;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        if (this.kind == 1) {
            ObjectAnimator toZero = ObjectAnimator.ofFloat(this.activity.binding.tipText, SettingsConfig.decode(-2814718411057L), 0.5f, 0.0f);
            toZero.setDuration(300L);
            // The tip stays for 2500 ms and then takes 300 ms to go from 0.5 to 0.0, so it is gone
            // 2800 ms after the animation starts.
            toZero.setStartDelay(2500L);
            toZero.start();
            return;
        }
        super.onAnimationStart(animator);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                this.activity.binding.tipText.setText(this.labels[this.activity.tipIndex]);
                ObjectAnimator toHalf = ObjectAnimator.ofFloat(this.activity.binding.tipText, SettingsConfig.decode(-2788948607281L), 0.0f, 0.5f);
                toHalf.setDuration(300L);
                toHalf.start();
                return;
            default:
                // advance to the next label, wrapping around at the end
                int idx = this.activity.tipIndex;
                // With 3 labels, index 2 wraps to 0 and index 0 moves to 1.
                this.activity.tipIndex = (idx == this.labels.length - 1) ? 0 : idx + 1;
                this.activity.tipAnimator.start();
                return;
        }
    }
}
