/*
 * Coroutine body that subscribes the try-out activity's adapter to the view model's items, bound
 * to the activity's lifecycle, so each list posted later replaces the adapter's contents.
 */
package tryoutmodel;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TitleLoader implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final TryoutKeyboardActivity activity;

    public TitleLoader(TryoutKeyboardActivity activity, Continuation<?> completion) {
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        activity.getViewModel().items.observe(activity, activity.adapter::setItems);
        // Returns right after subscribing, and updates then arrive through the observer.
        return Unit.INSTANCE;
    }
}
