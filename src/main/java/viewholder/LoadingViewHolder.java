/*
 * Holds a loading indicator row for a RecyclerView; nothing is bound, and the shared static
 * factory inflates the loading layout against the parent without attaching it, leaving that to
 * RecyclerView.
 */
package viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.purple.lux.butterfly.R;

public final class LoadingViewHolder extends RecyclerView.ViewHolder {
    public static final Factory factory = new Factory();

    public LoadingViewHolder(View view) {
        super(view);
    }

    public static final class Factory {
        public LoadingViewHolder create(ViewGroup parent) {
            return new LoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_item, parent, false));
        }
    }
}
