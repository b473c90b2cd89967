/*
 * Builds the keyboard's theme menu from three horizontal lists: customized themes, the user's own
 * themes, and an online section. Each list is backed by a panel-owned list and a ThemeAdapter
 * subclass. The constructor colors the titles, seeds the online list with one store card, binds
 * the lists, and submits a stored-themes task that runs on an IO worker with a UI-thread callback.
 * It then fills the other two lists and registers for theme changes before asking ThemeManager to
 * reload. reloadItems rebuilds the custom and my-theme lists on each onThemesChanged; the online
 * list is built only once.
 */
package app.keyboard.menu;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.purple.lux.butterfly.R;
import com.kika.modulesystem.workman.WorkMan;
import com.kika.modulesystem.workman.WorkMode;
import com.bralerix.menu.model.ActionItem;
import com.bralerix.menu.model.KeyboardThemeItem;

import java.util.ArrayList;
import java.util.List;

import adapters.ThemeAdapter;
import callbacks.ThemeLoadCallback;

import listener.CustomizeExpandAction;
import listener.StorePreviewAction;

import theme.ThemeInfo;
import theme.ThemeManager;
import theme.ThemeObservable;
import themepack.ThemePackage;

/**
 * Theme panel.
 */
public final class ThemePanel extends panel.BasePanel implements ThemeObservable.Listener {
    /**
     * Raw lists mixing ActionItem cards and KeyboardThemeItem entries. The adapters hold them by
     * reference, so they are cleared and refilled in place; the fields are final.
     */
    public final ArrayList customThemes = new ArrayList<>();
    public final ArrayList myThemes = new ArrayList<>();
    public final ArrayList onlineThemes = new ArrayList<>();

    public Context context;
    public LatinIME ime;
    public CustomThemeAdapter customAdapter;
    public MyThemeAdapter myAdapter;
    public OnlineThemeAdapter onlineAdapter;

    /**
     * Source tag for click reports; a null value simply never matches "toolbar".
     */
    public String source;

    /**
     * Created once, so every reload puts the same listener on the add card.
     */
    public final ThemeAddClickListener addClickHandler;

    public ThemePanel(final Context context, View view, LatinIME ime) {
        super(view);
        this.context = context;
        this.ime = ime;
        final int color = ThemeManager.Holder.INSTANCE.getColor("colorSuggested", 0);
        TextView customTitle = view.findViewById(R.id.customThemeTV);
        TextView myTitle = view.findViewById(R.id.myThemeTV);
        TextView onlineTitle = view.findViewById(R.id.onlineThemeTV);
        // set text color
        myTitle.setTextColor(color);
        customTitle.setTextColor(color);
        onlineTitle.setTextColor(color);
        addClickHandler = new ThemeAddClickListener(this, 4);
        ActionItem store = new ActionItem(R.drawable.img_card_bg, false, R.drawable.ic_store, new StorePreviewAction(this, 2));
        onlineThemes.add(store);

        // Each adapter field is assigned inside the call, so it is set before reloadItems notifies
        // it.
        bindList(
                view.findViewById(R.id.customizedThemesRV),
                customAdapter = new CustomThemeAdapter(this, customThemes, this.ime)
        );
        bindList(
                view.findViewById(R.id.myThemesRV),
                myAdapter = new MyThemeAdapter(this, myThemes, this.ime)
        );
        bindList(
                view.findViewById(R.id.onlineThemesRV),
                onlineAdapter = new OnlineThemeAdapter(this, onlineThemes, this.ime)
        );
        // The load runs off the main thread, and its result is handed to ThemeLoadCallback on the
        // UI thread.
        WorkMan.getInstance().obtain(Void.class)
                .next(WorkMode.IO(), StoredThemesTask.INSTANCE)
                .submit(WorkMode.UI(), new ThemeLoadCallback(this));
        // Fills the lists right away from whatever ThemeManager holds now.
        reloadItems();
        // The listener is registered before the reload, so any change notification that reload
        // sends reaches onThemesChanged.
        ThemeManager.Holder.INSTANCE.addListener(this);
        ThemeManager.Holder.INSTANCE.reload(null);
    }

    @Override
    public void onThemesChanged() {
        reloadItems();
    }

    /**
     * Skips "theme_recom" clicks from the "toolbar" source and logs every other click under
     * panel.source.
     */
    public static void reportClick(ThemePanel panel, String name) {
        if ("toolbar".equals(panel.source) && "theme_recom".equals(name)) {
            return;
        }
        com.bralerix.event.app.EventReporter.logClick(panel.source, name, "click", null);
    }

    /**
     * Rebuilds both local lists from ThemeManager's current data and notifies their adapters. It
     * needs customAdapter and myAdapter to be set.
     */
    public void reloadItems() {
        // customized theme
        List<ThemeInfo> customizedThemeList = ThemeManager.Holder.INSTANCE.customThemes;
        customThemes.clear();
        ActionItem customAdd = new ActionItem(R.color.accent_color, true, R.drawable.ic_customize,
                new CustomizeExpandAction(this, 10));
        customThemes.add(customAdd);
        // Counts added themes. The loop runs through the whole list but adds nothing after ten.
        // For example, 12 custom themes give the customize card, 10 themes and a more card, 12
        // entries in all; exactly 10 themes also get the more card.
        int hasAddCustomized = 0;
        for (ThemeInfo info : customizedThemeList) {
            if (hasAddCustomized < 10) {
                customThemes.add(new KeyboardThemeItem(info));
                hasAddCustomized++;
            }
        }
        if (hasAddCustomized >= 10) {
            ActionItem addMoreItem = new ActionItem(R.drawable.img_card_bg, false,
                    R.drawable.ic_kb_menu_more, new ThemeMoreClickListener(this, 4));
            customThemes.add(addMoreItem);
        }
        customAdapter.notifyDataSetChanged();

        // my theme
        List<ThemeInfo> downloadedBackgroundTheme = ThemeManager.Holder.INSTANCE.backgroundThemes;
        List<ThemeInfo> onlineDownloadedThemeList = ThemeManager.Holder.INSTANCE.downloadedThemes;
        List<ThemePackage> builtinThemeList = ThemeManager.Holder.INSTANCE.getBuiltinThemes();
        myThemes.clear();
        myThemes.add(new ActionItem(R.drawable.img_card_bg, false, R.drawable.ic_kb_menu_add,
                addClickHandler));

        // One cap is shared across three sources, in order: background, downloaded, then built-in.
        // For example, 4 background and 8 downloaded themes give 4 plus 6 downloaded, no built-in
        // themes, and then the more card.
        int hasAdd = 0;
        for (ThemeInfo info : downloadedBackgroundTheme) {
            if (hasAdd < 10) {
                myThemes.add(new KeyboardThemeItem(info));
                hasAdd++;
            }
        }

        for (ThemeInfo info : onlineDownloadedThemeList) {
            if (hasAdd < 10) {
                myThemes.add(new KeyboardThemeItem(info));
                hasAdd++;
            }
        }
        for (ThemeInfo info : builtinThemeList) {
            if (hasAdd < 10) {
                myThemes.add(new KeyboardThemeItem(info));
                hasAdd++;
            }
        }

        if (hasAdd >= 10) {
            ActionItem addMoreItem = new ActionItem(R.drawable.img_card_bg, false,
                    R.drawable.ic_kb_menu_more, new ThemePanelClickListener(this, 7));
            myThemes.add(addMoreItem);
        }
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Gives the list a horizontal LinearLayoutManager, sets the adapter, and adds a new
     * ThemeScrollListener.
     */
    public void bindList(RecyclerView recyclerView, ThemeAdapter adapter) {
        recyclerView.setLayoutManager(
                new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        );
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ThemeScrollListener());
    }
}
