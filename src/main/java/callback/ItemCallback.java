/*
 * A Kotlin one-argument function type under its own interface name.
 */
package callback;

import kotlin.jvm.functions.Function1;

public interface ItemCallback<P, R> extends Function1<P, R> {
}
