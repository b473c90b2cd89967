/*
 * A RecyclerView adapter over a mixed list in which action entries and font entries share one row
 * layout. onBindViewHolder tells them apart by type each time it binds. Font rows read and write
 * the CoolFontRepository singleton, which holds the current font and the user's fonts. Clicking a
 * font updates the repository and rebinds every row, so the selected state moves to the new font.
 */
package app.zallerio.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.menu.model.Item;
import com.bralerix.ui.MainActivity;
import com.bralerix.zallerio.model.ZalleRioActionItem;
import com.bralerix.zallerio.model.ZalleRioItem;
import com.bralerix.zallerio.model.ZalleRioResouce;
import com.ikeyboard.theme.purple.lux.butterfly.R;

import java.util.List;

import common.CoolFontRepository;

/**
 * A cool font row. Choosing a font makes the keyboard type in it (and keeps it in the user's
 * fonts); an action entry opens the app.
 */
public class ZalleRioPopularAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the caller's list, not a copy; when the owner changes it, the owner must notify the
     * adapter itself.
     */
    public final List<Item> items;

    public ZalleRioPopularAdapter(List<Item> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses one anonymous holder type, and views are found by id on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.zallerio_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Item item = items.get(position);
        ImageView icon = holder.itemView.findViewById(R.id.zallerio_icon);
        TextView preview = holder.itemView.findViewById(R.id.zallerio_preview);
        // Any item that is not an action item must be a ZalleRioItem, or the cast below throws.
        if (item instanceof ZalleRioActionItem) {
            ZalleRioActionItem action = (ZalleRioActionItem) item;
            holder.itemView.setBackgroundResource(action.bgRes);
            holder.itemView.setSelected(action.selected);
            icon.setImageResource(action.iconRes);
            // Clears any preview text left over when the holder last showed a font row.
            preview.setText(null);
            holder.itemView.setOnClickListener(v -> v.getContext().startActivity(
                    new Intent(v.getContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        } else {
            final ZalleRioResouce font = ((ZalleRioItem) item).getResouce();
            CoolFontRepository repository = CoolFontRepository.getInstance();
            // Background and icon are set again because a recycled holder may last have shown an
            // action entry.
            holder.itemView.setBackgroundResource(R.drawable.img_card_bg);
            // Selection compares font names, so a different object with the same name still shows
            // as selected.
            holder.itemView.setSelected(font.mName.equals(repository.getCurrentFont().mName));
            icon.setImageDrawable(null);
            preview.setText(font.mPreview);
            // Adding the font before making it current keeps it in the user's fonts.
            // notifyDataSetChanged then rebinds every row so the old selection clears.
            holder.itemView.setOnClickListener(v -> {
                repository.addMyFont(font);
                repository.setCurrentFont(font);
                notifyDataSetChanged();
            });
        }
    }
}
