/*
 * A process-wide store of copied texts. When created, it reads the saved JSON array from
 * preferences and registers a listener on the system clipboard. Each new primary clip that has
 * text passes through addText. Every change rewrites the whole list to preferences. getInstance
 * builds a new repository whenever the holder's application context is a different object.
 */
package clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.bralerix.model.app.ClipBoardItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import appcontext.AppContextHolder;

/**
 * Keeps the texts copied on the device, stored in SharedPreferences "clipboard".
 */
public final class ClipboardRepository {
    /**
     * Rebuilt by getInstance whenever the context it was made with differs from the holder's
     * context.
     */
    private static ClipboardRepository instance;
    private final Context context;
    private final ArrayList<ClipBoardItem> items = new ArrayList<>();

    private ClipboardRepository(Context context) {
        this.context = context;
        try {
            // Each element needs content, time and top. A missing key throws JSONException and
            // stops the load, so the items read before it are kept and the rest are skipped.
            JSONArray array = new JSONArray(prefs().getString("items", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                items.add(new ClipBoardItem(o.getString("content"), o.getLong("time"), o.getBoolean("top")));
            }
        } catch (JSONException ignored) {
            // unreadable storage starts empty
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.addPrimaryClipChangedListener(() -> {
            ClipData clip = clipboard.getPrimaryClip();
            // Only the first clip item's text is kept; a clip without text, such as one holding
            // only a URI, is skipped.
            if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
                addText(clip.getItemAt(0).getText().toString());
            }
        });
    }

    /** One repository per application context. */
    public static synchronized ClipboardRepository getInstance() {
        Context context = AppContextHolder.getInstance().getContext();
        // Compared by reference. If the holder's context is still null, the constructor fails at
        // prefs() or getSystemService.
        if (instance == null || instance.context != context) {
            instance = new ClipboardRepository(context);
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("clipboard", Context.MODE_PRIVATE);
    }

    public List<ClipBoardItem> getItems() {
        // Returns the live list, not a copy, so direct changes are not stored until the next save.
        return items;
    }

    /** A text copied again only gets newer. */
    public void addText(String text) {
        // Searches by exact content. For example, copying "a" twice keeps one item, now with the
        // later time, in its old position.
        for (ClipBoardItem item : items) {
            if (item.getContent().equals(text)) {
                item.setTimestamp(System.currentTimeMillis());
                saveItem(item);
                return;
            }
        }
        saveItem(new ClipBoardItem(text, System.currentTimeMillis(), false));
    }

    public void saveItem(ClipBoardItem item) {
        // contains relies on ClipBoardItem's equals to keep the same item from being added twice.
        if (!items.contains(item)) {
            items.add(item);
        }
        save();
    }

    public void removeItem(ClipBoardItem item) {
        items.remove(item);
        save();
    }

    /**
     * Writes every item in list order as one JSON string; apply saves it without blocking the
     * caller.
     */
    private void save() {
        JSONArray array = new JSONArray();
        try {
            for (ClipBoardItem item : items) {
                array.put(new JSONObject().put("content", item.getContent()).put("time", item.getTimestamp())
                        .put("top", item.isTop()));
            }
        } catch (JSONException e) {
            // Rethrown unchecked before apply runs, so a failed build never stores a partial list.
            throw new IllegalStateException(e);
        }
        prefs().edit().putString("items", array.toString()).apply();
    }
}
