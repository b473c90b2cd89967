/*
 * Binds one row of the keyboard's theme panel. Each entry in the row is either an ActionItem, a
 * tile with its own click listener, or a KeyboardThemeItem, a theme preview. Both kinds inflate
 * the same keyboard_theme_card layout. Because of that, each bind sets again the preview image,
 * the hint icon and the selected mark, which the other kind may have changed on a recycled holder.
 * A theme card's click reports clickName through ThemePanel.reportClick and then applies the theme
 * through ThemeManager. The static open helpers report a click in the same way before they start
 * an app screen.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.menu.model.ActionItem;
import com.bralerix.menu.model.KeyboardThemeItem;
import com.ikeyboard.theme.purple.lux.butterfly.R;

import java.util.List;

import app.keyboard.menu.ThemePanel;
import theme.ThemeInfo;
import theme.ThemeManager;
import theme.card.ThemeCardViewHolder;

/**
 * One row of the theme panel: action entries and theme cards. A card click applies its theme.
 */
public class ThemeAdapter extends RecyclerView.Adapter<ThemeCardViewHolder> {
    public final ThemePanel panel;
    /**
     * Must hold only ActionItem or KeyboardThemeItem elements, because onBindViewHolder casts
     * every non-ActionItem entry to KeyboardThemeItem.
     */
    public final List items;
    public final LatinIME ime;
    /**
     * The event name logged for theme card clicks. The row subclasses pass custom_theme, my_theme
     * or online_theme.
     */
    public final String clickName;

    public ThemeAdapter(ThemePanel panel, List items, LatinIME ime, String clickName) {
        this.panel = panel;
        this.items = items;
        this.ime = ime;
        this.clickName = clickName;
    }

    /** Logs the click and opens a screen of the app from the keyboard. */
    public static void open(ThemePanel panel, String name, Class<?> screen) {
        open(panel, name, new Intent(panel.context, screen));
    }

    public static void open(ThemePanel panel, String name, Intent intent) {
        ThemePanel.reportClick(panel, name);
        // The click is reported before the screen starts. The flag is added to the caller's own
        // intent object.
        panel.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ThemeCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ThemeCardViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.keyboard_theme_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ThemeCardViewHolder holder, int position) {
        Object item = items.get(position);
        Context context = holder.itemView.getContext();
        if (item instanceof ActionItem) {
            ActionItem action = (ActionItem) item;
            // colorBg decides how bgRes is read: as a colour resource painted as a flat colour, or
            // as a drawable resource.
            if (action.colorBg) {
                holder.cardView.setBackgroundColor(context.getResources().getColor(action.bgRes));
            } else {
                holder.cardView.setBackgroundResource(action.bgRes);
            }
            // Clears any theme icon that a recycled holder still shows, so an action tile shows
            // only its hint icon.
            holder.imageView.setImageDrawable(null);
            holder.imagePreviewHint.setImageResource(action.iconRes);
            holder.imagePreviewHint.setVisibility(View.VISIBLE);
            holder.selectedView.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(action.listener);
        } else {
            final ThemeInfo theme = ((KeyboardThemeItem) item).theme;
            holder.cardView.setBackgroundResource(R.drawable.img_card_bg);
            holder.imageView.setImageDrawable(theme.getIcon());
            holder.imagePreviewHint.setVisibility(View.GONE);
            // The mark shows only for the theme whose pkgName is current. It changes only when
            // this row is bound again.
            holder.selectedView.setVisibility(ThemeManager.Holder.INSTANCE.isCurrentTheme(theme.pkgName) ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(v -> {
                ThemePanel.reportClick(panel, clickName);
                ThemeManager.Holder.INSTANCE.applyTheme(theme);
            });
        }
    }
}
