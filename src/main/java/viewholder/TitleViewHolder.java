/*
 * Shows a title row in a RecyclerView: the factory inflates the title layout, whose root must be a
 * TextView or the cast throws ClassCastException, and bind copies the item's title into that same
 * view.
 */
package viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.TitleItem;
import com.ikeyboard.theme.purple.lux.butterfly.R;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public static final Factory factory = new Factory();

    public TitleViewHolder(TextView view) {
        super(view);
    }

    public void bind(TitleItem item) {
        ((TextView) itemView).setText(item.getTitle());
    }

    public static final class Factory {
        public TitleViewHolder create(ViewGroup parent) {
            return new TitleViewHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.title_item, parent, false));
        }
    }
}
