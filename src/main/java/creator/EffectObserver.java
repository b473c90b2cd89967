package creator;

import android.view.View;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;
import com.bralerix.themecreator.model.ButtonEffectItem;

/** DIY save screen: kind 0 shows the blur level on its panel, kind 1 the key-press effect layer when the theme has one. */
public final class EffectObserver implements Observer<Object> {
    private final DiyThemeSaveActivity activity;
    private final int kind;

    public EffectObserver(Object target, int kind) {
        this.activity = (DiyThemeSaveActivity) target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 0) {
            activity.getMPreviewHolder().blurPanel.seekBar.setProgress((Integer) value);
        } else {
            boolean on = value != null && ((ButtonEffectItem) value).type != 0;
            activity.getMPreviewHolder().animator.setVisibility(on ? View.VISIBLE : View.GONE);
        }
    }
}
