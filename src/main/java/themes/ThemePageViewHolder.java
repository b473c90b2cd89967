package themes;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ThemePageItemBinding;

import yk.l_2;

public final class ThemePageViewHolder extends RecyclerView.ViewHolder {
    public static final Factory factory = new Factory();
    public final ThemePageItemBinding binding;
    /** Receives the clicked ThemePageItem. */
    public final l_2 clickHandler;

    public ThemePageViewHolder(ThemePageItemBinding binding, l_2 clickHandler) {
        super(binding.rootView);
        this.binding = binding;
        this.clickHandler = clickHandler;
    }

    public static final class Factory {
    }
}
