package zk;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/** Reflection.getOrCreateKotlinClass under its short name. */
public final class n_2 {
    private n_2() {
    }

    @SuppressWarnings("unchecked")
    public static <T> KClass<T> a(Class<T> cls) {
        return (KClass<T>) Reflection.getOrCreateKotlinClass(cls);
    }
}
