package app.flow;

/** Emits the current value of its state holder. */
public final class StateFlowSource {
    public final o2.r_2 state;

    public StateFlowSource(o2.r_2 state) {
        this.state = state;
    }

    public Object collect(ValueCollector collector, X1.b_2 completion) {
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
            if (collector.emit(state.value, c) == W1.a_2.COROUTINE_SUSPENDED) return W1.a_2.COROUTINE_SUSPENDED;
        } else {
            kotlin.ResultKt.throwOnFailure(c.result);
        }
        return R1.k_2.a;
    }
}
