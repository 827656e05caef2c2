/*
 * Terminal operations that run a flow to its end and answer one value. Each keeps its state in a
 * Ref held by its continuation, starting at NoValue.MARKER, so a resume after the flow suspended
 * still finds what was collected before. A flow that ends with the state still at the marker gives
 * NoSuchElementException, which reaches the caller directly, or as a failed result after a
 * suspension.
 */
package app.flow;

import static kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

import java.util.NoSuchElementException;
import java.util.function.BinaryOperator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref;

public final class Flows {
    /** Collects the flow to its end and returns its last value. */
    public static Object last(FlowBlock flow, Continuation<Object> completion) {
        JoinContinuation c;
        // The top bit of label marks a resume of this call; it is cleared, and the flow's result
        // is checked instead of starting over.
        if (completion instanceof JoinContinuation && (((JoinContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            c = (JoinContinuation) completion;
            c.label -= Integer.MIN_VALUE;
        } else {
            c = new JoinContinuation(completion);
        }
        if (c.label == 0) {
            c.stateRef = new Ref.ObjectRef<>();
            c.stateRef.element = NoValue.MARKER;
            c.flow = new JoinedFlow(c.stateRef);
            c.label = 1;
            if (flow.invoke(c.flow, c) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED;
        } else {
            kotlin.ResultKt.throwOnFailure(c.result);
        }
        if (c.stateRef.element == NoValue.MARKER) throw new NoSuchElementException("Flow is empty");
        return c.stateRef.element;
    }

    /** Reduces the flow's values with the operator, starting from the first. */
    public static Object reduce(FlowBlock flow, BinaryOperator<Object> operation, Continuation<Object> completion) {
        ResultContinuation c;
        if (completion instanceof ResultContinuation && (((ResultContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            c = (ResultContinuation) completion;
            c.label -= Integer.MIN_VALUE;
        } else {
            c = new ResultContinuation(completion);
        }
        if (c.label == 0) {
            Ref.ObjectRef<Object> accumulator = new Ref.ObjectRef<>();
            accumulator.element = NoValue.MARKER;
            c.stateRef = accumulator;
            c.label = 1;
            Object r = flow.invoke((value, k) -> {
                // The first value is taken as is and each later one is folded in: with 1, 2, 3 and
                // addition the accumulator goes 1, 3, 6. A null value is kept, since only the
                // marker means empty.
                accumulator.element = accumulator.element == NoValue.MARKER ? value : operation.apply(accumulator.element, value);
                return Unit.INSTANCE;
            }, c);
            if (r == COROUTINE_SUSPENDED) return r;
        } else {
            kotlin.ResultKt.throwOnFailure(c.result);
        }
        if (c.stateRef.element == NoValue.MARKER) throw new NoSuchElementException("Empty flow can't be reduced.");
        return c.stateRef.element;
    }
}
