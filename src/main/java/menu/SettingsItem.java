/*
 * Immutable menu entry: a numeric type plus string and drawable resource ids for its title and
 * icon.
 */
package menu;

public final class SettingsItem {
    public final int type;
    public final int title;
    public final int icon;

    public SettingsItem(int type, int title, int icon) {
        this.type = type;
        this.title = title;
        this.icon = icon;
    }
}
