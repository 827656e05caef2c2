package app.flow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Pairs first's values with second's, position by position, as two-item lists. */
public final class ZipFlow implements FlowBlock {
    public final FlowBlock first;
    public final FlowBlock second;

    public ZipFlow(FlowBlock first, FlowBlock second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(ValueCollector collector, X1.b_2 completion) {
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
                return R1.k_2.a;
            }, c);
            if (r == W1.a_2.COROUTINE_SUSPENDED) return r;
        } else {
            kotlin.ResultKt.throwOnFailure(c.result);
        }
        if (c.label == 1) {
            List<?> others = (List<?>) c.other;
            ValueCollector downstream = c.collector;
            int[] index = {0};
            c.label = 2;
            Object r = first.invoke((value, k) -> index[0] < others.size()
                    ? downstream.emit(Arrays.asList(value, others.get(index[0]++)), k) : R1.k_2.a, c);
            if (r == W1.a_2.COROUTINE_SUSPENDED) return r;
        }
        return R1.k_2.a;
    }
}
