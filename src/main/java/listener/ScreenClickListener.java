package listener;

import android.content.Intent;
import android.view.View;

import com.bralerix.ui.settings.AboutActivity;
import com.bralerix.ui.settings.AppSettingsActivity;

import app.home.KeyboardHomeFragment;

import dialog.ExitAppDialogFragment;

import theme.list.ThemeListFragment;

/** Click listener shared by several screens; kind picks the screen and the action. */
public final class ScreenClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ScreenClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3: {
                // Exit sheet "ok": closes the sheet and the app.
                ExitAppDialogFragment fragment = (ExitAppDialogFragment) target;
                fragment.dismiss();
                fragment.requireActivity().finish();
                return;
            }
            case 4: {
                // Home app_more: the settings menu.
                KeyboardHomeFragment fragment = (KeyboardHomeFragment) target;
                fragment.startActivity(new Intent(fragment.requireContext(), AppSettingsActivity.class));
                return;
            }
            case 5:
                ((AboutActivity) target).finish();
                return;
            case 6:
                // Theme list empty_btn: load again.
                ((ThemeListFragment) target).loadThemes();
                return;
            default:
        }
    }
}
