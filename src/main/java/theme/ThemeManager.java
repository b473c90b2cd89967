/*
 * Keeps every theme list and the current theme in one shared instance, and notifies observers when
 * they change. Construction seeds three built-in themes and this app's own theme, then loads
 * stored custom themes, pack files and the current package. readStored does the storage reads and
 * load applies their result, so reload can take a result read elsewhere. findTheme searches the
 * lists in a fixed order and falls back to installed apps. applyTheme persists the choice and
 * notifies observers.
 */
package theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;

import com.ikeyboard.theme.purple.lux.butterfly.R;

import org.json.JSONArray;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import appcontext.AppContextHolder;
import diytheme.DiyTheme;
import livetheme.LiveTheme;
import onlinetheme.OnlineTheme;
import packtheme.PackTheme;
import thememanager.ThemeListener;
import themepack.ThemePackage;

/**
 * Holds every theme the keyboard knows and the current one.
 */
public final class ThemeManager extends ThemeObservable {
    /**
     * The nested holder creates the instance on first access to INSTANCE; ThemeManagerHolder hands
     * out that same object.
     */
    public static final class Holder {
        public static final ThemeManager INSTANCE = new ThemeManager();
    }

    public static final class ThemeManagerHolder {
        public static final ThemeManager INSTANCE = Holder.INSTANCE;
    }

    public final class ThemeList extends ArrayList<ThemeInfo> {
        /**
         * Rereads only the custom themes from storage, without notifying observers.
         */
        public void reload() {
            clear();
            addAll(readCustom());
        }
    }

    public final ThemeList customThemes = new ThemeList();
    public final ArrayList<ThemeInfo> backgroundThemes = new ArrayList<>();
    public final ArrayList<ThemeInfo> downloadedThemes = new ArrayList<>();
    public final ArrayList<ThemePackage> builtinThemes = new ArrayList<>();
    public final ArrayList<OnlineTheme> onlineThemes = new ArrayList<>();
    public final ArrayList<LiveTheme> liveThemes = new ArrayList<>();
    public ThemeInfo theme;
    public ThemeInfo currentTheme;
    /**
     * Any theme event rereads storage and notifies observers.
     */
    public ThemeListener listener = arg -> reload(null);

    public ThemeManager() {
        // Default sits at index 0, which load uses as the fallback current theme.
        builtinThemes.add(new ThemePackage("builtin.default", "Default", 0xFF263238, 0xFF37474F, Color.WHITE, 0xFFB0BEC5));
        builtinThemes.add(new ThemePackage("builtin.wind", "Wind", 0xFFE3F2FD, Color.WHITE, 0xFF0D47A1, 0xFF1565C0));
        builtinThemes.add(new ThemePackage("builtin.dark", "Dark", Color.BLACK, 0xFF212121, Color.WHITE, 0xFF9E9E9E));
        Context context = context();
        // This app's own theme, under its own package name and label.
        onlineThemes.add(new OnlineTheme(context.getPackageName(), context.getString(R.string.app_name),
                0xFF4A148C, 0xFF7B1FA2, Color.WHITE, 0xFFE1BEE7));
        // Reads storage during construction, so first access to INSTANCE touches disk and needs
        // the app context.
        load(readStored());
    }

    private static Context context() {
        return AppContextHolder.getInstance().getContext();
    }

    private static SharedPreferences prefs() {
        return context().getSharedPreferences("themes", Context.MODE_PRIVATE);
    }

    public static File packDir(Context context) {
        return new File(context.getFilesDir(), "packs");
    }

    /** Reads custom themes, packs and the current package from storage; safe off the main thread. */
    public Object[] readStored() {
        ArrayList<PackTheme> packs = new ArrayList<>();
        // Null when the packs folder doesn't exist, which leaves the pack list empty; unreadable
        // files are skipped.
        File[] files = packDir(context()).listFiles();
        if (files != null) {
            for (File file : files) {
                try {
                    packs.add(new PackTheme(file));
                } catch (Exception ignored) {
                    // not a readable pack
                }
            }
        }
        // Order matters: load reads the custom themes, then the packs, then the current package,
        // by index.
        return new Object[]{readCustom(), packs, prefs().getString("current", "")};
    }

    private List<DiyTheme> readCustom() {
        ArrayList<DiyTheme> list = new ArrayList<>();
        try {
            // A parse failure keeps the themes read before it and drops the rest.
            JSONArray array = new JSONArray(prefs().getString("custom", "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(DiyTheme.fromJson(array.getJSONObject(i)));
            }
        } catch (Exception ignored) {
            // unreadable storage leaves no custom themes
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    private void load(Object[] stored) {
        customThemes.clear();
        customThemes.addAll((List<DiyTheme>) stored[0]);
        downloadedThemes.clear();
        downloadedThemes.addAll((List<PackTheme>) stored[1]);
        ThemeInfo found = findTheme((String) stored[2]);
        // When the stored package matches nothing, the first built-in theme becomes current.
        theme = currentTheme = found != null ? found : builtinThemes.get(0);
    }

    public void reload(Object stored) {
        // Null reads storage now; otherwise stored must be an array in readStored's layout, such
        // as one read on another thread.
        load(stored == null ? readStored() : (Object[]) stored);
        notifyThemesChanged();
    }

    public void applyTheme(ThemeInfo info) {
        if (info == null) {
            return;
        }
        theme = currentTheme = info;
        // Persists the package so that the next load restores this theme.
        prefs().edit().putString("current", info.pkgName).apply();
        notifyThemesChanged();
    }

    public ThemeInfo getCurrentTheme(Context context) {
        // Returns the in-memory theme; the context isn't read.
        return currentTheme;
    }

    public boolean isCurrentTheme(String pkg) {
        return currentTheme != null && currentTheme.pkgName.equals(pkg);
    }

    public int getColor(String name, int def) {
        return theme == null ? def : theme.getColor(name, def);
    }

    public DiyTheme addCustomTheme(DiyTheme diyTheme) {
        // New custom themes go first and stay in memory only until saveCustomThemes runs.
        // Observers aren't notified.
        customThemes.add(0, diyTheme);
        return diyTheme;
    }

    public void saveCustomThemes() {
        JSONArray array = new JSONArray();
        try {
            for (ThemeInfo info : customThemes) {
                // Only DiyTheme entries are written.
                if (info instanceof DiyTheme) {
                    array.put(((DiyTheme) info).toJson());
                }
            }
        } catch (Exception e) {
            // Wrapping the error means nothing is written when any theme fails to serialize.
            throw new IllegalStateException(e);
        }
        prefs().edit().putString("custom", array.toString()).apply();
    }

    public PackTheme addPackTheme(File file) {
        try {
            PackTheme pack = new PackTheme(file);
            // Replaces an earlier pack with the same package, so each package appears once.
            downloadedThemes.remove(find(downloadedThemes, pack.pkgName));
            downloadedThemes.add(pack);
            notifyThemesChanged();
            return pack;
        } catch (Exception e) {
            // An unreadable file adds nothing and returns null.
            return null;
        }
    }

    public ArrayList getPackThemes() {
        // Returns the live list itself, so callers see later changes.
        return downloadedThemes;
    }

    public List<ThemePackage> getBuiltinThemes() {
        return builtinThemes;
    }

    public OnlineTheme getOnlineTheme(String pkg) {
        return (OnlineTheme) find(onlineThemes, pkg);
    }

    public LiveTheme getLiveTheme(String pkg) {
        return (LiveTheme) find(liveThemes, pkg);
    }

    /** A theme app installed on the device, other than this app (shown in the default colours). */
    public ThemeInfo findInstalledTheme(String pkg) {
        Context context = context();
        try {
            PackageManager pm = context.getPackageManager();
            // Throws NameNotFoundException for a package that isn't installed, caught below as
            // null.
            CharSequence label = pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0));
            ThemePackage d = builtinThemes.get(0);
            // This app is excluded because its theme is already in onlineThemes, which findTheme
            // checks first. Other apps get their label and Default's colours.
            return pkg.equals(context.getPackageName()) ? null : new ThemePackage(pkg, label.toString(), d.getColor("background", 0),
                    d.getColor("key", 0), d.getColor("text", 0), d.getColor("colorSuggested", 0));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public ThemeInfo findTheme(String pkg) {
        // The first match wins in this order, so a custom theme with a built-in's package shadows
        // the built-in. Installed apps are asked only after all lists miss.
        for (List<? extends ThemeInfo> list : new List[]{customThemes, backgroundThemes, downloadedThemes,
                builtinThemes, onlineThemes, liveThemes}) {
            ThemeInfo info = find(list, pkg);
            if (info != null) {
                return info;
            }
        }
        return findInstalledTheme(pkg);
    }

    public boolean hasTheme(String pkg) {
        // May query PackageManager when no list holds the package.
        return findTheme(pkg) != null;
    }

    private static ThemeInfo find(List<? extends ThemeInfo> list, String pkg) {
        for (ThemeInfo info : list) {
            // Entries with no package never match.
            if (info.pkgName != null && info.pkgName.equals(pkg)) {
                return info;
            }
        }
        return null;
    }
}
