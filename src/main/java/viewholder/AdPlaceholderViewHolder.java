/*
 * Holds a blank RecyclerView row that binds no data; the shared static factory inflates the
 * placeholder layout with the parent for layout params but does not attach it, since RecyclerView
 * attaches rows itself.
 */
package viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.purple.lux.butterfly.R;

/** An empty list row for items no other row shows. */
public final class AdPlaceholderViewHolder extends RecyclerView.ViewHolder {
    public static final Factory factory = new Factory();

    public AdPlaceholderViewHolder(View itemView) {
        super(itemView);
    }

    public static final class Factory {
        public AdPlaceholderViewHolder create(ViewGroup parent) {
            return new AdPlaceholderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_placeholder_item, parent, false));
        }
    }
}
