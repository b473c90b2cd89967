/*
 * Shows the theme detail screen's action label and download-complete mark for each download state,
 * except in install mode.
 */
package stateobservers;

import android.view.View;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.ikeyboard.theme.purple.lux.butterfly.R;

import databinding.ThemeDetailBinding;
import themedetail.DownloadState;

public final class StateObserver implements Observer<DownloadState> {
    /**
     * Indexed by the state's ordinal, so the order must follow DownloadState's declaration order;
     * the first two both read "apply".
     */
    private static final int[] TEXT = {R.string.theme_action_apply, R.string.theme_action_apply, R.string.theme_action_download,
            R.string.theme_action_downloading, R.string.theme_action_loading, R.string.theme_action_retry};
    private final ThemeDetailActivity target;

    public StateObserver(ThemeDetailActivity target, int kind) {
        this.target = target;
    }

    @Override
    public void onChanged(DownloadState state) {
        if (state == null || target.isInstallMode()) {
            return;
        }
        ThemeDetailBinding binding = (ThemeDetailBinding) target.getBinding();
        binding.tvAction.setText(TEXT[state.ordinal()]);
        binding.tvAction.setVisibility(View.VISIBLE);
        // Only the first two states, the apply ones, show the complete mark.
        binding.ivDownloadComplete.setVisibility(state.ordinal() <= 1 ? View.VISIBLE : View.GONE);
    }
}
