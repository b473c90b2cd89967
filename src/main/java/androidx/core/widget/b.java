package androidx.core.widget;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.bralerix.ui.MainActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import adapters.ThemeAdapter;
import app.keyboard.menu.ThemePanel;
import databinding.TryoutKeyboardBinding;

/**
 * 2: the theme panel's store entry opens the app. 6: focuses the try-out field and shows the
 * soft keyboard.
 */
public final class b implements Runnable, View.OnClickListener {
    public final Object target;
    public final int kind;

    public b(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 6) {
            TryoutKeyboardActivity activity = (TryoutKeyboardActivity) target;
            EditText editText = ((TryoutKeyboardBinding) activity.getBinding()).etKeyboardTry;
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void onClick(View v) {
        if (kind == 2) {
            ThemeAdapter.open((ThemePanel) target, "theme_recom", MainActivity.class);
        } else {
            run();
        }
    }
}
