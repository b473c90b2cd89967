/*
 * RecyclerView adapter for the settings menu: setItems replaces the adapter's own list, and each
 * bound row shows its item's title string and icon resource and forwards a click to onItemClick
 * with that item.
 */
package menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.purple.lux.butterfly.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.Holder> {
    /**
     * Read at click time rather than bind time, so it can be set after binding; null makes row
     * clicks do nothing.
     */
    public Function1 onItemClick;
    private final List<SettingsItem> items = new ArrayList<>();

    public void setItems(List<SettingsItem> list) {
        items.clear();
        // Copies the entries into the adapter's own list, so later changes to the caller's list
        // need another setItems to show.
        items.addAll(list);
        // Redraws every row; no diffing is done.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView adds the row itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_settings_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SettingsItem item = items.get(position);
        holder.title.setText(item.title);
        holder.icon.setImageResource(item.icon);
        // The lambda captures this position's item, and each bind sets a new listener, so a
        // recycled row never clicks its old item.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClick != null) onItemClick.invoke(item);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.settings_item_icon);
            title = view.findViewById(R.id.settings_item_title);
        }
    }
}
