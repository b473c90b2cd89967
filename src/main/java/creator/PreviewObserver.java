package creator;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

import theme.ThemeInfo;

/** DIY save screen: kind 0 shows or hides the preview keyboard, kind 1 colours its labels with the theme text colour. */
public final class PreviewObserver implements Observer<Object> {
    private final DiyThemeSaveActivity activity;
    private final int kind;

    public PreviewObserver(Object target, int kind) {
        this.activity = (DiyThemeSaveActivity) target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 0) {
            activity.getMPreviewHolder().keyboard.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.INVISIBLE);
            return;
        }
        for (TextView label : activity.getMPreviewHolder().labels) label.setTextColor(((ThemeInfo) value).getColor("text", Color.WHITE));
    }
}
