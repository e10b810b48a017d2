package model;

/** One colour of the colour list, and whether it is the checked one. */
public final class SettingsItem {
    public final int color;
    /**
     * The adapter reads this on every bind, so a change shows only after the row is rebound.
     */
    public boolean checked;

    public SettingsItem(int color, boolean checked) { this.color = color; this.checked = checked; }
}
