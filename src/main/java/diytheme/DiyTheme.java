/*
 * Adds a sound, a saved flag and a background image path to ThemeInfo, and converts the theme to
 * and from JSON.
 */
package diytheme;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

import theme.ThemeInfo;

/** A custom theme the user made. */
public class DiyTheme extends ThemeInfo {
    public String sound;
    public boolean isSaved;
    public String bgImagePath;

    public DiyTheme(String name, int background, int key, int text) {
        // Each new theme gets a fresh package name, "diy." plus a random UUID, and the text colour
        // is passed for both of the last two colour arguments.
        super("diy." + UUID.randomUUID(), name, background, key, text, text);
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("pkg", pkgName).put("name", name).put("sound", sound)
                .put("image", bgImagePath).put("colors", new JSONObject(colors));
    }

    /**
     * A missing colour int throws JSONException. The saved pkg replaces the random one, and
     * isSaved is set to true even though toJson never writes it.
     */
    public static DiyTheme fromJson(JSONObject json) throws JSONException {
        JSONObject c = json.getJSONObject("colors");
        DiyTheme theme = new DiyTheme(json.optString("name"), c.getInt("background"), c.getInt("key"), c.getInt("text"));
        theme.pkgName = theme.packageName = json.getString("pkg");
        theme.colors.put("colorSuggested", c.getInt("colorSuggested"));
        theme.sound = json.optString("sound", null);
        theme.bgImagePath = json.optString("image", null);
        theme.isSaved = true;
        return theme;
    }
}
