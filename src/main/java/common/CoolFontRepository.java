/*
 * Keeps the user's saved cool fonts and the active font in a process-wide singleton backed by the
 * cool_fonts preferences. The first getInstance call loads both. addMyFont and setCurrentFont
 * change memory and write to preferences at once, and convert passes text through the active font.
 * A built-in normal font with an empty letter table stands for no conversion and is never stored
 * in the saved list.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralerix.zallerio.model.ZalleRioResouce;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import appcontext.AppContextHolder;

/** The user's cool fonts and the font the keyboard types in, kept in preferences. */
public final class CoolFontRepository {
    private static CoolFontRepository instance;
    private final ZalleRioResouce normal = new ZalleRioResouce("Normal", "Abc", "");
    private final List<ZalleRioResouce> myFonts = new ArrayList<>();
    private ZalleRioResouce current = normal;

    public static synchronized CoolFontRepository getInstance() {
        if (instance == null) {
            instance = new CoolFontRepository();
            // Loading inside the synchronized method means no caller gets the instance before its
            // fonts are read.
            instance.load();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return AppContextHolder.getInstance().getContext().getSharedPreferences("cool_fonts", Context.MODE_PRIVATE);
    }

    private void load() {
        try {
            JSONArray array = new JSONArray(prefs().getString("my_fonts", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject j = array.getJSONObject(i);
                myFonts.add(new ZalleRioResouce(j.getString("name"), j.getString("preview"), j.getString("letters")));
            }
        } catch (JSONException e) {
            // One malformed entry drops every font, so the list is never left half loaded.
            myFonts.clear();
        }
        ZalleRioResouce saved = getFont(prefs().getString("current", ""));
        // A saved name that matches none of the loaded fonts falls back to the normal font.
        current = saved == null ? normal : saved;
    }

    public List<ZalleRioResouce> getMyFonts() {
        return myFonts;
    }

    /** The user's font of this name; "" or the normal font's name give the normal font. */
    public ZalleRioResouce getFont(String name) {
        if (name == null || name.isEmpty() || name.equals(normal.mName)) {
            return normal;
        }
        for (ZalleRioResouce font : myFonts) {
            if (name.equals(font.mName)) {
                return font;
            }
        }
        return null;
    }

    public void addMyFont(ZalleRioResouce font) {
        // A name already taken, the normal font's name and an empty name are all ignored, since
        // getFont returns non-null for them.
        if (getFont(font.mName) == null) {
            myFonts.add(font);
            JSONArray array = new JSONArray();
            try {
                for (ZalleRioResouce f : myFonts) {
                    array.put(new JSONObject().put("name", f.mName).put("preview", f.mPreview).put("letters", f.mLetters));
                }
            } catch (JSONException e) {
                return;
            }
            // The whole list is rewritten each time, as a JSON array of name, preview and letters.
            prefs().edit().putString("my_fonts", array.toString()).apply();
        }
    }

    public void setCurrentFont(ZalleRioResouce font) {
        current = font == null ? normal : font;
        // Only the name is stored, so on the next load the font comes back only if it is among the
        // saved fonts.
        prefs().edit().putString("current", current.mName).apply();
    }

    public ZalleRioResouce getCurrentFont() {
        return current;
    }

    public String convert(CharSequence text) {
        return current.convert(text);
    }
}
