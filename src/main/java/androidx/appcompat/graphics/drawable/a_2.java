package androidx.appcompat.graphics.drawable;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class a_2 {
    // Result of keyboard setup started from the settings menu: the menu stays as it is.
    public static final ActivityResultCallback<ActivityResult> a = result -> { };
}
