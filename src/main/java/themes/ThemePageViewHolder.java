/*
 * Holder for a theme page row that keeps its view binding and the click handler to be called with
 * the clicked item. The handler is stored untyped, so callers must pass a function that accepts
 * that item.
 */
package themes;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ThemePageItemBinding;

import kotlin.jvm.functions.Function1;

public final class ThemePageViewHolder extends RecyclerView.ViewHolder {
    public static final Factory factory = new Factory();
    public final ThemePageItemBinding binding;
    /** Receives the clicked ThemePageItem. */
    public final Function1 clickHandler;

    public ThemePageViewHolder(ThemePageItemBinding binding, Function1 clickHandler) {
        super(binding.rootView);
        this.binding = binding;
        this.clickHandler = clickHandler;
    }

    public static final class Factory {
    }
}
