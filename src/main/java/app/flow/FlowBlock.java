package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface FlowBlock {
    /**
     * May return COROUTINE_SUSPENDED instead of a result when it suspends.
     */
    Object invoke(ValueCollector collector, ContinuationImpl completion);
}
