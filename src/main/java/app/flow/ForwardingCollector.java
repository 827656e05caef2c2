/*
 * A downstream filter that drops any value equal, by Objects.equals, to the one passed just before
 * it. previous is a Ref shared with the owner, so its state lasts across emits. With 1, 1, 2, 2,
 * 1, downstream gets 1, 2, 1, because only neighbours are compared.
 */
package app.flow;

import static kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

/** Passes a value downstream unless it equals the one before it. */
public final class ForwardingCollector implements ValueCollector {
    public final ScopedFlowCollector owner;
    public final Ref.ObjectRef<Object> previous;
    public final ValueCollector downstream;

    public ForwardingCollector(ScopedFlowCollector owner, Ref.ObjectRef<Object> previous, ValueCollector downstream) {
        this.owner = owner;
        this.previous = previous;
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, ContinuationImpl completion) {
        EmitContinuation c;
        if (completion instanceof EmitContinuation && (((EmitContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            c = (EmitContinuation) completion;
            c.label -= Integer.MIN_VALUE;
        } else {
            c = new EmitContinuation(this, completion);
        }
        if (c.label == 0) {
            if (Objects.equals(previous.element, value)) return Unit.INSTANCE;
            // The value is recorded before forwarding, so it counts as passed even if downstream
            // suspends or fails.
            previous.element = value;
            c.collector = this;
            c.label = 1;
            if (downstream.emit(value, c) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED;
        } else {
            kotlin.ResultKt.throwOnFailure(c.result);
        }
        return Unit.INSTANCE;
    }
}
