/*
 * Builds the holder for native ads without a media view, from the native_ad_without_media layout.
 * The root must be a NativeAdView. Its four children are checked in turn and wrapped together with
 * the root in a NativeAdWithoutMediaBinding. The hooks are empty, and getScaleType reports
 * CENTER_CROP.
 */
package ui.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.ikeyboard.theme.purple.lux.butterfly.R;

import databinding.NativeAdWithoutMediaBinding;

import nativead.NativeAdHolder;
import nativead.NativeAdLayoutFactory;

public final class NativeAdWithoutMediaFactory implements NativeAdLayoutFactory {
    @Override
    public final NativeAdHolder createViewHolder(ViewGroup viewGroup) {
        // Inflated without attaching, so the caller adds the view to its parent.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.native_ad_without_media, viewGroup, false);
        // The cast happens before any lookup, so a wrong root type fails with ClassCastException
        // rather than the missing-view message.
        NativeAdView nativeAdView = (NativeAdView) view;
        // id tracks the lookup in progress, so the exception names the first missing child, for
        // example iconIV when bodyTV and ctaTV exist.
        int id = R.id.bodyTV;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.ctaTV;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = R.id.iconIV;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.titleTV;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        // The root fills two binding slots, serving both as the root and as the ad
                        // view.
                        NativeAdWithoutMediaBinding binding = new NativeAdWithoutMediaBinding(
                            nativeAdView,
                            nativeAdView,
                            textView,
                            textView2,
                            imageView,
                            textView3
                        );
                        return new NativeAdWithoutMediaHolder(binding);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The hooks are empty because the factory keeps no state, so they can be called in any order
     * without effect.
     */
    @Override
    public final void onPrepare() {
    }

    @Override
    public final void onBind() {
    }

    @Override
    public final void onUnbind() {
    }

    @Override
    public final void onRelease() {
    }

    @Override
    public final ImageView.ScaleType getScaleType() {
        // CENTER_CROP keeps the aspect ratio and crops the overflowing dimension.
        return ImageView.ScaleType.CENTER_CROP;
    }

    @Override
    public final void onDestroy() {
    }
}
