/*
 * Fills the theme detail screen's name, description, icon and promotion image from the observed
 * theme, and does nothing for a null theme or in install mode.
 */
package observers;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bumptech.glide.Glide;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import databinding.ThemeDetailBinding;

public final class ThemeObserver implements Observer<Theme> {
    private final ThemeDetailActivity target;

    public ThemeObserver(ThemeDetailActivity target, int kind) {
        this.target = target;
    }

    @Override
    public void onChanged(Theme theme) {
        if (theme == null || target.isInstallMode()) {
            return;
        }
        ThemeDetailBinding binding = (ThemeDetailBinding) target.getBinding();
        binding.nameTV.setText(theme.name);
        binding.descTV.setText(theme.description);
        // An empty description hides the field instead of leaving a blank gap.
        binding.descTV.setVisibility(TextUtils.isEmpty(theme.description) ? View.GONE : View.VISIBLE);
        Glide.with(target).load(theme.icon).into(binding.iconIV);
        // The full preview loads when present; an empty one falls back to the compressed preview.
        Glide.with(target).load(TextUtils.isEmpty(theme.preview) ? theme.previewCompress : theme.preview).into(binding.promotionIV);
    }
}
