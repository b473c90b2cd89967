/*
 * A RecyclerView view holder that adds nothing to the item view it wraps.
 */
package holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseHolder extends RecyclerView.ViewHolder {
    public BaseHolder(View view) {
        super(view);
    }
}
