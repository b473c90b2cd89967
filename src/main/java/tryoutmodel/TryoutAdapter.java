/*
 * List adapter for the try-out screen that keeps its own copy of the item list and renders every
 * row as a line of title text.
 */
package tryoutmodel;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.Multiple;
import com.bralerix.data.model.keyboard.TryoutKeyboardTitle;
import com.ikeyboard.theme.purple.lux.butterfly.R;

import java.util.ArrayList;
import java.util.List;

public final class TryoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Multiple> items = new ArrayList<>();

    /**
     * Copies the given list's entries, so later changes to the caller's list don't reach the
     * adapter; a null list empties it. The whole view is then refreshed.
     */
    public void setItems(List<Multiple> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same title layout, and getItemViewType only keeps holders
        // for different item types in separate pools.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tryout_title_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The root of tryout_title_item must be a TextView for the cast below, and items other
        // than TryoutKeyboardTitle show empty text.
        Multiple item = items.get(position);
        ((TextView) holder.itemView).setText(item instanceof TryoutKeyboardTitle ? ((TryoutKeyboardTitle) item).getTitle() : "");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
