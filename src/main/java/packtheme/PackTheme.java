/*
 * Builds a theme from a pack's UTF-8 JSON file: package, name and key at the top level, four
 * colours under a "colors" object.
 */
package packtheme;

import android.graphics.Color;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import theme.ThemeInfo;

/** A theme pack downloaded from the server, read from its JSON file. */
public class PackTheme extends ThemeInfo {
    public String key;
    public final File file;

    public PackTheme(File file) throws Exception {
        // Any read or JSON error propagates, so callers get an exception instead of a half-built
        // theme.
        this(new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)), file);
    }

    private PackTheme(JSONObject json, File file) {
        super(json.optString("package"), json.optString("name"), color(json, "background"), color(json, "key"),
                color(json, "text"), color(json, "colorSuggested"));
        this.key = json.optString("key");
        this.file = file;
    }

    private static int color(JSONObject json, String name) {
        JSONObject colors = json.optJSONObject("colors");
        String value = colors == null ? "" : colors.optString(name);
        // A missing "colors" object or entry gives gray, and "#7B1FA2" parses to that colour. A
        // malformed string makes Color.parseColor throw, which fails the constructor.
        return value.isEmpty() ? Color.GRAY : Color.parseColor(value);
    }
}
