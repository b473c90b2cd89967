package listeners;

import android.view.View;

/** Clicks of the download sheet; kind 7 is the blocking layer, which takes taps so nothing behind it gets them. */
public final class ClickDispatcher implements View.OnClickListener {
    public ClickDispatcher(Object target, int kind) {
    }

    @Override
    public void onClick(View view) {
    }
}
