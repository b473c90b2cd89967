package clicks;

import android.view.View;

import kotlin.jvm.functions.Function1;

/** A click listener that hands the clicked view to a function. */
public final class ClickListenerAdapter implements View.OnClickListener {
    private final Function1<? super View, ?> onClick;

    public ClickListenerAdapter(Function1<? super View, ?> onClick) {
        this.onClick = onClick;
    }

    @Override
    public void onClick(View view) {
        onClick.invoke(view);
    }
}
