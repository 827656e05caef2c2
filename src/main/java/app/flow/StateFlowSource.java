/*
 * Emits the holder's value once, as read at the call and null included, then completes; later
 * changes to the holder are not seen by this collection. A suspending collector suspends the call,
 * and the resume only rethrows a failure.
 */
package app.flow;

import static kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Emits the current value of its state holder. */
public final class StateFlowSource {
    public final StateHolder state;

    public StateFlowSource(StateHolder state) {
        this.state = state;
    }

    public Object collect(ValueCollector collector, ContinuationImpl completion) {
        StateFlowContinuation c;
        if (completion instanceof StateFlowContinuation && (((StateFlowContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            c = (StateFlowContinuation) completion;
            c.label -= Integer.MIN_VALUE;
        } else {
            c = new StateFlowContinuation(this, completion);
        }
        if (c.label == 0) {
            c.stateHolder = state;
            c.label = 1;
            if (collector.emit(state.value, c) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED;
        } else {
            kotlin.ResultKt.throwOnFailure(c.result);
        }
        return Unit.INSTANCE;
    }
}
