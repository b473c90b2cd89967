package nativead;

import android.view.ViewGroup;
import android.widget.ImageView;

/** Inflates one native ad layout and hands it out as a holder; the hooks follow the ad's life. */
public interface NativeAdLayoutFactory {
    NativeAdHolder createViewHolder(ViewGroup viewGroup);

    void onPrepare();

    void onBind();

    void onUnbind();

    void onRelease();

    ImageView.ScaleType getScaleType();

    void onDestroy();
}
