package board;

import android.view.View;

/** One board of the keyboard's input view. */
public interface Board {
    View getView();

    void onShow(Object arg);

    void onClose();
}
