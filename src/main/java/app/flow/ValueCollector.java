/*
 * Receives each value together with the caller's continuation.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface ValueCollector {
    Object emit(Object value, ContinuationImpl completion);
}
