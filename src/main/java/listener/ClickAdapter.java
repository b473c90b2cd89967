package listener;

import android.view.View;

import kotlin.jvm.functions.Function1;

/** Kind 9: a tap on the keyboard preview hands the view to the callback. */
public final class ClickAdapter implements View.OnClickListener {
    public final Function1 callback;
    public final int kind;

    public ClickAdapter(Function1 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 9) {
            callback.invoke(view);
        }
    }
}
