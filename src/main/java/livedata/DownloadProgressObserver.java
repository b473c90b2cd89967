/*
 * Maps each load state to the status page: loading shown only for LOADING, error only for ERROR,
 * both hidden for SUCCESS or null; other kinds are ignored.
 */
package livedata;

import androidx.lifecycle.Observer;

import app.home.ThemeHomeFragment;
import databinding.FragmentThemeHomeBinding;
import loadstate.LoadState;

/** Kind 5: the theme tab's first-page status drives its status page (loading, error). */
public final class DownloadProgressObserver implements Observer {
    public final Object target;
    public final int kind;

    public DownloadProgressObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 5) {
            // The stored binding must be the theme home binding, or the cast throws.
            FragmentThemeHomeBinding binding = (FragmentThemeHomeBinding) ((ThemeHomeFragment) target).binding;
            binding.statusPage.setLoadingVisible(value == LoadState.LOADING);
            binding.statusPage.setErrorVisible(value == LoadState.ERROR);
        }
    }
}
