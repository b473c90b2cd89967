/*
 * Builds the holder for native ads that use the native_ad_with_media5 layout. createViewHolder
 * inflates the layout under the given parent and confirms that nine child views exist. It then
 * wraps six of them, together with the CardView root, in a NativeAdWithMedia5Binding and hands
 * that to NativeAdWithMediaFiveHolder. The factory has no fields, so its lifecycle hooks have
 * nothing to do, and media is reported as CENTER_CROP.
 */
package ui.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ikeyboard.theme.purple.lux.butterfly.R;

import databinding.NativeAdWithMedia5Binding;

import nativead.NativeAdHolder;
import nativead.NativeAdLayoutFactory;

public final class NativeAdWithMediaFiveFactory implements NativeAdLayoutFactory {
    @Override
    public final NativeAdHolder createViewHolder(ViewGroup viewGroup) {
        // attachToRoot is false, so the parent only supplies layout params, and the caller has to
        // add the returned view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.native_ad_with_media5, viewGroup, false);
        // id is reassigned before each lookup, so the exception reports the first child not found.
        // For example, it names container if the button, adChoice, description, icon and title all
        // exist.
        int id = R.id.ad_button;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (appCompatButton != null) {
            // adChoice, mediaGroup and rlAd are only checked for presence; none of them is passed
            // to the binding.
            id = R.id.adChoice;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (appCompatTextView != null) {
                id = R.id.ad_desc;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (appCompatTextView2 != null) {
                    id = R.id.ad_icon;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (appCompatImageView != null) {
                        // The root is cast to CardView, so a layout with a different root type
                        // throws ClassCastException here instead of reaching the missing-view
                        // message.
                        CardView cardView = (CardView) view;
                        id = R.id.ad_title;
                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (appCompatTextView3 != null) {
                            id = R.id.container;
                            NativeAdView nativeAdView = (NativeAdView) ViewBindings.findChildViewById(view, id);
                            if (nativeAdView != null) {
                                id = R.id.mediaGroup;
                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                if (constraintLayout != null) {
                                    id = R.id.media_view;
                                    MediaView mediaView = (MediaView) ViewBindings.findChildViewById(view, id);
                                    if (mediaView != null) {
                                        id = R.id.rlAd;
                                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                        if (relativeLayout != null) {
                                            // Argument order is card root, button, description,
                                            // icon, title, ad view, media view.
                                            NativeAdWithMedia5Binding binding = new NativeAdWithMedia5Binding(
                                                cardView,
                                                appCompatButton,
                                                appCompatTextView2,
                                                appCompatImageView,
                                                appCompatTextView3,
                                                nativeAdView,
                                                mediaView
                                            );
                                            return new NativeAdWithMediaFiveHolder(binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName expands the failing id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The hooks are empty because there is no state to set up or clear, so calling them in any
     * order or more than once has no effect.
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
        // CENTER_CROP fills the media area while keeping the aspect ratio, cropping whichever
        // dimension overflows.
        return ImageView.ScaleType.CENTER_CROP;
    }

    @Override
    public final void onDestroy() {
    }
}
