/*
 * Cuts an edited text back to its first n characters after every change; the other two TextWatcher
 * callbacks do nothing.
 */
package app.settings;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** Keeps field to at most n characters. */
public final class MaxLengthWatcher implements TextWatcher {
    public final EditText field;
    public final int n;
    public MaxLengthWatcher(EditText field, int n) { this.field = field; this.n = n; }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        // The delete re-enters afterTextChanged once, which then finds length n and stops; e.g. n
        // = 2 turns "ABC" into "AB".
        if (s.length() > n) { s.delete(n, s.length()); }
    }
}
