/*
 * Row holder for a keyboard preview item; it keeps the view binding, whose root becomes the item
 * view.
 */
package themes;

import androidx.recyclerview.widget.RecyclerView;

import databinding.PreviewKeyboardItemBinding;

public final class PreviewViewHolder extends RecyclerView.ViewHolder {
    public static final Factory factory = new Factory();
    public final PreviewKeyboardItemBinding binding;

    public PreviewViewHolder(PreviewKeyboardItemBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }

    public static final class Factory {
    }
}
