/*
 * Turns each non-null message posted to the observed LiveData into a short toast over the theme
 * detail screen; null values are skipped, so clearing the message shows nothing.
 */
package viewobservers;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

public final class DownloadStateObserver implements Observer<String> {
    private final ThemeDetailActivity target;

    public DownloadStateObserver(ThemeDetailActivity target, int kind) {
        this.target = target;
    }

    @Override
    public void onChanged(String message) {
        if (message != null) {
            Toast.makeText(target, message, Toast.LENGTH_SHORT).show();
        }
    }
}
