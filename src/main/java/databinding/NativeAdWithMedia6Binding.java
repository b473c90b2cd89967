/*
 * Binding for a second native ad layout with the same views. It passes every view straight to
 * NativeAdWithMedia5Binding and adds nothing.
 */
package databinding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/** native_ad_with_media6 holds the same views as native_ad_with_media5. */
public final class NativeAdWithMedia6Binding extends NativeAdWithMedia5Binding {
    public NativeAdWithMedia6Binding(CardView root, AppCompatButton adButton, AppCompatTextView adDesc, AppCompatImageView adIcon,
                                     AppCompatTextView adTitle, NativeAdView container, MediaView mediaView) {
        // The argument order must match the parent constructor, because several parameters share a
        // type.
        super(root, adButton, adDesc, adIcon, adTitle, container, mediaView);
    }
}
