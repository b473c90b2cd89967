package listener;

import android.view.View;

import com.bralerix.ui.settings.AppSettingsActivity;

import kotlin.jvm.functions.Function1;

/** Kind 3: the settings menu's navigation closes it; kind 4: a preview's apply hands the view to its callback. */
public final class NavigationClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public NavigationClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3) {
            ((AppSettingsActivity) target).finish();
        } else if (kind == 4) {
            ((Function1) target).invoke(view);
        }
    }
}
