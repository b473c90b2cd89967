/*
 * Performs the same child lookups as ThemeCardViewHolder and adds two spacing values in pixels
 * plus a reference to the card's root view. Fields stay null when their id is missing from the
 * layout.
 */
package theme.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.ikeyboard.theme.purple.lux.butterfly.R;

import holder.BaseHolder;

import util.DisplayUtils;

public final class ThemeCardViewHolderAlt extends BaseHolder {

    public View cardView;

    public AppCompatImageButton deleteButton;

    public ImageView imagePreviewHint;

    public ImageView imageView;

    public AppCompatImageView soundThemeIcon;

    public View vipImage;

    public View selectedView;

    /**
     * Set once in the constructor from 14 dp through DisplayUtils.dpToPx, and not recomputed
     * afterwards.
     */
    public int largeSpacingPx;

    /**
     * Holds the same view object that the constructor received and passed to BaseHolder.
     */
    public View itemView;

    /**
     * Set once from 6 dp, in the same way as largeSpacingPx.
     */
    public int smallSpacingPx;

    public ThemeCardViewHolderAlt(View view) {
        super(view);
        // Both spacings are converted before any lookup and do not depend on the layout's content.
        smallSpacingPx = DisplayUtils.dpToPx(6.0F);
        largeSpacingPx = DisplayUtils.dpToPx(14.0F);
        itemView = view;
        cardView = view.findViewById(R.id.card_view);
        imageView = view.findViewById(com.applovin.mediation.adapters.google.R.id.image_view);
        soundThemeIcon = view.findViewById(R.id.sound_super_theme_icon);
        deleteButton = view.findViewById(R.id.delete_button_action);
        selectedView = view.findViewById(R.id.selected);
        imagePreviewHint = view.findViewById(R.id.image_preview_hint);
        vipImage = view.findViewById(R.id.image_vip);
        AppCompatImageView btnUpdate = view.findViewById(R.id.btn_update);
        ProgressBar progressBar = view.findViewById(R.id.progress);
    }
}
