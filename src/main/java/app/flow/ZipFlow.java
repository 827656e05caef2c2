/*
 * Zips two flows by position. second runs to its end first and is buffered in a list kept in the
 * continuation. Then first runs, and each of its values is paired with the buffered value at the
 * same index. A second that never ends keeps first from starting.
 */
package app.flow;

import static kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Pairs first's values with second's, position by position, as two-item lists. */
public final class ZipFlow implements FlowBlock {
    public final FlowBlock first;
    public final FlowBlock second;

    public ZipFlow(FlowBlock first, FlowBlock second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(ValueCollector collector, ContinuationImpl completion) {
        ZipContinuation c;
        if (completion instanceof ZipContinuation && (((ZipContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            c = (ZipContinuation) completion;
            c.label -= Integer.MIN_VALUE;
        } else {
            c = new ZipContinuation(this, completion);
        }
        if (c.label == 0) {
            List<Object> others = new ArrayList<>();
            c.other = others;
            c.collector = collector;
            c.label = 1;
            Object r = second.invoke((value, k) -> {
                others.add(value);
                return Unit.INSTANCE;
            }, c);
            if (r == COROUTINE_SUSPENDED) return r;
        } else {
            kotlin.ResultKt.throwOnFailure(c.result);
        }
        // Reached both straight after second finishes and on a resume at label 1, which means
        // second's run suspended and has now ended.
        if (c.label == 1) {
            List<?> others = (List<?>) c.other;
            ValueCollector downstream = c.collector;
            int[] index = {0};
            c.label = 2;
            // Once the buffer is used up, first's values are dropped, though first still runs to
            // its end. For example, 1, 2, 3 with a, b gives [1, a] and [2, b]; extra values of
            // second are never sent.
            Object r = first.invoke((value, k) -> index[0] < others.size()
                    ? downstream.emit(Arrays.asList(value, others.get(index[0]++)), k) : Unit.INSTANCE, c);
            if (r == COROUTINE_SUSPENDED) return r;
        }
        return Unit.INSTANCE;
    }
}
