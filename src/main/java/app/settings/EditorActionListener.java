package app.settings;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.marticztn.woodenfish.Settings.SettingsActivity;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final SettingsActivity activity;
    public EditorActionListener(SettingsActivity activity) { this.activity = activity; }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Clearing focus ends editing. Returning false lets the
        // default handling, such as closing the keyboard, still run.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            this.activity.binding.customTextInput.clearFocus();
            return false;
        }
        return false;
    }
}
