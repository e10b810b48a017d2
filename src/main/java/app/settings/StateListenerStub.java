/*
 * Holds a kind code and a SettingsState for a ValueCallback, and declares no methods of its own.
 */
package app.settings;

import callbacks.ValueCallback;

public final class StateListenerStub implements ValueCallback {
    public final int kind;
    public final SettingsState s;
    public StateListenerStub(SettingsState s, int kind) { this.kind = kind; this.s = s; }
}
