/*
 * When the observed flag is true, replaces the detail screen's description with an invalid-key
 * message and hides both action buttons. False or null leaves the screen as it is.
 */
package stateobservers;

import android.view.View;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.ikeyboard.theme.purple.lux.butterfly.R;

import databinding.ThemeDetailBinding;

public final class TargetObserver implements Observer<Boolean> {
    private final ThemeDetailActivity target;

    public TargetObserver(ThemeDetailActivity target, int kind) {
        this.target = target;
    }

    @Override
    public void onChanged(Boolean invalid) {
        if (Boolean.TRUE.equals(invalid)) {
            ThemeDetailBinding binding = (ThemeDetailBinding) target.getBinding();
            binding.descTV.setText(R.string.theme_invalid_key);
            binding.descTV.setVisibility(View.VISIBLE);
            binding.tvAction.setVisibility(View.GONE);
            binding.tvDownload.setVisibility(View.GONE);
        }
    }
}
