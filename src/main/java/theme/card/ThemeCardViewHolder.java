/*
 * Holds the child views of a theme card, looked up once by id in the constructor so that binding
 * code can reach them through public fields. Any id absent from the inflated layout leaves its
 * field null, because findViewById returns null in that case.
 */
package theme.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.ikeyboard.theme.purple.lux.butterfly.R;

import holder.BaseHolder;

public final class ThemeCardViewHolder extends BaseHolder {

    public View cardView;

    public AppCompatImageButton deleteButton;

    public ImageView imagePreviewHint;

    public ImageView imageView;

    public ProgressBar progressBar;

    public AppCompatImageView soundThemeIcon;

    public View vipImage;

    public View selectedView;

    public ThemeCardViewHolder(View view) {
        super(view);
        // Each lookup searches the card's whole subtree, and if an id repeats, the first match
        // found is used.
        cardView = view.findViewById(R.id.card_view);
        imageView = view.findViewById(com.applovin.mediation.adapters.google.R.id.image_view);
        soundThemeIcon = view.findViewById(R.id.sound_super_theme_icon);
        deleteButton = view.findViewById(R.id.delete_button_action);
        selectedView = view.findViewById(R.id.selected);
        imagePreviewHint = view.findViewById(R.id.image_preview_hint);
        vipImage = view.findViewById(R.id.image_vip);
        AppCompatImageView btnUpdate = view.findViewById(R.id.btn_update);
        progressBar = view.findViewById(R.id.progress);
    }
}
