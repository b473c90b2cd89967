/*
 * Reacts to download progress on the try-out screen. At 100, for the package being downloaded, it
 * asks the activity to install that theme.
 */
package observers;

import androidx.lifecycle.Observer;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import theme.ThemeManager;

public final class DownloadProgressObserver implements Observer<Integer> {
    public final TryoutKeyboardActivity target;
    public final int kind;

    public DownloadProgressObserver(TryoutKeyboardActivity target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Integer progress) {
        ThemeManager manager = ThemeManager.Holder.INSTANCE;
        String pkg = target.packageName;
        // Skips on null or partial progress, an empty or different package, a package ThemeManager
        // can't find, or one that is already current.
        if (progress != null && progress == 100 && !pkg.isEmpty() && pkg.equals(target.getViewModel().downloadPackage) && manager.hasTheme(pkg) && !manager.isCurrentTheme(pkg)) {
            target.ensureThemeInstalled();
        }
    }
}
