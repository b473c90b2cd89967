/*
 * View binding for a native ad with media. It is rooted in a card that holds the ad view, its
 * media view, and the title, description, icon and call-to-action button.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * The class is not final, and NativeAdWithMedia6Binding extends it to reuse its fields and
 * getRoot.
 */
public class NativeAdWithMedia5Binding implements ViewBinding {
    public final CardView root;
    public final AppCompatButton adButton;
    public final AppCompatTextView adDesc;
    public final AppCompatImageView adIcon;
    public final AppCompatTextView adTitle;
    public final NativeAdView container;
    public final MediaView mediaView;

    public NativeAdWithMedia5Binding(CardView root, AppCompatButton adButton, AppCompatTextView adDesc, AppCompatImageView adIcon,
                                     AppCompatTextView adTitle, NativeAdView container, MediaView mediaView) {
        this.root = root;
        this.adButton = adButton;
        this.adDesc = adDesc;
        this.adIcon = adIcon;
        this.adTitle = adTitle;
        this.container = container;
        this.mediaView = mediaView;
    }

    @Override
    public View getRoot() {
        // Returns the card, not the NativeAdView inside it.
        return root;
    }
}
