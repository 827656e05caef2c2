/*
 * Collects a Sharing for one collector: first the kept value when replay is on, then a new run of
 * the sharing's upstream. Each upstream value is written to the shared FlowState before it goes
 * downstream. Every collect starts its own upstream run, and only the latest value is shared.
 * Label 1 means the replay step is done; label 2 means the upstream run is under way.
 */
package app.flow;

import static kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SharedFlows {
    /** Emits the kept value if replay is set, then each upstream value, kept before it is passed on. */
    public static Object collect(Sharing sharing, ValueCollector collector, boolean replay, Continuation<Object> completion) {
        ShareContinuation c;
        if (completion instanceof ShareContinuation && (((ShareContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            c = (ShareContinuation) completion;
            c.label -= Integer.MIN_VALUE;
        } else {
            c = new ShareContinuation(completion);
        }
        if (c.label == 0) {
            c.sharing = sharing;
            c.flowState = sharing.state;
            c.collector = collector;
            c.replay = replay;
            c.label = 1;
            Object kept = c.flowState.value;
            // With nothing kept yet, replay emits nothing: a first collection of values 1, 2 gives
            // just 1, 2, and a second one with replay gives 2, 1, 2.
            if (replay && kept != NoValue.MARKER && collector.emit(kept, c) == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED;
            }
        } else {
            kotlin.ResultKt.throwOnFailure(c.result);
        }
        if (c.label == 1) {
            FlowState state = c.flowState;
            ValueCollector downstream = c.collector;
            c.label = 2;
            Object r = c.sharing.upstream.invoke((value, k) -> {
                state.value = value;
                return downstream.emit(value, k);
            }, c);
            if (r == COROUTINE_SUSPENDED) return r;
        }
        return Unit.INSTANCE;
    }
}
