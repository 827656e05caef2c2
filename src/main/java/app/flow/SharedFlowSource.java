package app.flow;

/** The flow that collects a sharing through M2.b_2.f. */
public final class SharedFlowSource implements FlowBlock {
    public final q2.q_2 upstream;

    public SharedFlowSource(q2.q_2 upstream) {
        this.upstream = upstream;
    }

    @Override
    public Object invoke(ValueCollector collector, X1.b_2 completion) {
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
            if (M2.b_2.f(upstream.sharing, collector, upstream.replay, c) == W1.a_2.COROUTINE_SUSPENDED) {
                return W1.a_2.COROUTINE_SUSPENDED;
            }
        } else {
            kotlin.ResultKt.throwOnFailure(c.result);
        }
        return R1.k_2.a;
    }
}
