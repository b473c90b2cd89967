package click;

import android.view.View;

import preview.KeyboardPreviewHolder;

/** Clicks of the DIY save screen (kind 1: the keyboard preview switch asks for the real keyboard). */
public final class ClickDispatcher implements View.OnClickListener {
    private final KeyboardPreviewHolder.Callback target;

    public ClickDispatcher(Object target, int kind) {
        this.target = (KeyboardPreviewHolder.Callback) target;
    }

    @Override
    public void onClick(View view) {
        target.onRequestKeyboard();
    }
}
