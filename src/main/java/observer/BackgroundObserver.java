/*
 * Observer tied to the DIY save activity; kind is ignored and the target is cast at construction.
 */
package observer;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;
import com.bumptech.glide.Glide;

/** DIY save screen: the theme background (a colour or a picture path) behind the preview keys. */
public final class BackgroundObserver implements Observer<Object> {
    private final DiyThemeSaveActivity activity;

    public BackgroundObserver(Object target, int kind) {
        this.activity = (DiyThemeSaveActivity) target;
    }

    @Override
    public void onChanged(Object value) {
        ImageView background = activity.getMPreviewHolder().background;
        // An Integer is drawn as a solid colour; any other value is cast to String and loaded by
        // Glide, centre-cropped, into the preview background, so a value of another type throws
        // ClassCastException.
        if (value instanceof Integer) {
            background.setImageDrawable(new ColorDrawable((Integer) value));
        } else {
            Glide.with(activity).load((String) value).centerCrop().into(background);
        }
    }
}
