package app.flow;

import java.util.Objects;

/** Passes a value downstream unless it equals the one before it. */
public final class ForwardingCollector implements ValueCollector {
    public final ScopedFlowCollector owner;
    public final R1.b_2 previous;
    public final ValueCollector downstream;

    public ForwardingCollector(ScopedFlowCollector owner, R1.b_2 previous, ValueCollector downstream) {
        this.owner = owner;
        this.previous = previous;
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, X1.b_2 completion) {
        EmitContinuation c;
        if (completion instanceof EmitContinuation && (((EmitContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            c = (EmitContinuation) completion;
            c.label -= Integer.MIN_VALUE;
        } else {
            c = new EmitContinuation(this, completion);
        }
        if (c.label == 0) {
            if (Objects.equals(previous.c, value)) return R1.k_2.a;
            previous.c = value;
            c.collector = this;
            c.label = 1;
            if (downstream.emit(value, c) == W1.a_2.COROUTINE_SUSPENDED) return W1.a_2.COROUTINE_SUSPENDED;
        } else {
            kotlin.ResultKt.throwOnFailure(c.result);
        }
        return R1.k_2.a;
    }
}
