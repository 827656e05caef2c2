/*
 * Re-runs its upstream whenever a collection fails with a RuntimeException, as long as the
 * deadline fixed on the first call has not passed. With a timeout of 0, the first failure goes
 * straight to the caller. Label 1 marks a collection under way, so a resume there checks its
 * result; label 2 sends the loop back to a fresh collection. Other throwables are never retried.
 */
package app.flow;

import static kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Collects upstream again after a failure until timeoutMillis have passed since the first try. */
public final class CatchingFlow implements FlowBlock {
    public final FlowBlock upstream;
    public final long timeoutMillis;

    public CatchingFlow(FlowBlock upstream, long timeoutMillis) {
        this.upstream = upstream;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public Object invoke(ValueCollector collector, ContinuationImpl completion) {
        CatchContinuation c;
        // A CatchContinuation with the top bit of label set counts as a resume: the bit is cleared
        // and the saved label picks the step; anything else starts fresh at label 0.
        if (completion instanceof CatchContinuation && (((CatchContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            c = (CatchContinuation) completion;
            c.label -= Integer.MIN_VALUE;
        } else {
            c = new CatchContinuation(this, completion);
        }
        if (c.label == 0) {
            c.handler = this;
            c.collector = collector;
            // The time limit: when the last retry may start.
            c.timeoutMillis = System.currentTimeMillis() + timeoutMillis;
        }
        while (true) {
            try {
                if (c.label == 1) {
                    kotlin.ResultKt.throwOnFailure(c.result);
                    return Unit.INSTANCE;
                }
                c.label = 1;
                if (c.handler.upstream.invoke(c.collector, c) == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED;
                }
                return Unit.INSTANCE;
            } catch (RuntimeException e) {
                c.error = e;
                if (System.currentTimeMillis() >= c.timeoutMillis) throw e;
                c.label = 2;
            }
        }
    }
}
