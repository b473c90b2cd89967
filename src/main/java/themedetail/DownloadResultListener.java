/*
 * Opens the try-out view with the source "dialog" when a fragment result carries "apply_theme"
 * under "result_code_result"; any other result does nothing.
 */
package themedetail;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

public final class DownloadResultListener implements FragmentResultListener {
    private final ThemeDetailActivity activity;

    public DownloadResultListener(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        // Calling equals on the literal means a missing key, which yields null, simply skips the
        // action.
        if ("apply_theme".equals(result.getString("result_code_result"))) {
            activity.openTryoutFromSource("dialog");
        }
    }
}
