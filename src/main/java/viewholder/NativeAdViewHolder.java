package viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.purple.lux.butterfly.R;

import ads.AdController;

/** A list row that shows a native ad placement. */
public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
    public static final Factory factory = new Factory();
    public static final Factory Companion = factory;

    public NativeAdViewHolder(View itemView) {
        super(itemView);
    }

    /** Renders the placement's ad into the row, loading it first when it is not ready. */
    public void bind(Object item) {
        if (!(item instanceof AdController)) {
            return;
        }
        AdController ad = (AdController) item;
        ad.showIn((ViewGroup) itemView, null);
        if (!ad.isReady(null)) {
            ad.load(itemView.getContext(), null);
        }
    }

    public static final class Factory {
        public NativeAdViewHolder create(ViewGroup parent) {
            return new NativeAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_item, parent, false));
        }
    }
}
