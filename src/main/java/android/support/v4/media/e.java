package android.support.v4.media;

import org.greenrobot.eventbus.EventBus;

/** Posts a keyboard event. */
public final class e {
    private e() {
    }

    public static void i(int type, Object data, EventBus bus) {
        bus.post(new events.KeyboardEvent(type, data));
    }
}
