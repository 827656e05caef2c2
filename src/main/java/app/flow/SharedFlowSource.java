/*
 * Turns a Subscription into a runnable flow: invoking it hands the collector to
 * SharedFlows.collect with the subscription's sharing and replay flag. A resume only rethrows a
 * failure; otherwise the collection is finished and Unit is answered.
 */
package app.flow;

import static kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** The flow that collects a sharing through SharedFlows.collect. */
public final class SharedFlowSource implements FlowBlock {
    public final Subscription upstream;

    public SharedFlowSource(Subscription upstream) {
        this.upstream = upstream;
    }

    @Override
    public Object invoke(ValueCollector collector, ContinuationImpl completion) {
        SharedFlowContinuation c;
        if (completion instanceof SharedFlowContinuation && (((SharedFlowContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            c = (SharedFlowContinuation) completion;
            c.label -= Integer.MIN_VALUE;
        } else {
            c = new SharedFlowContinuation(this, completion);
        }
        if (c.label == 0) {
            c.upstream = upstream;
            c.label = 1;
            // A suspension inside collect, whether from a replayed value, the upstream or the
            // collector, suspends this call along with it.
            if (SharedFlows.collect(upstream.sharing, collector, upstream.replay, c) == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED;
            }
        } else {
            kotlin.ResultKt.throwOnFailure(c.result);
        }
        return Unit.INSTANCE;
    }
}
