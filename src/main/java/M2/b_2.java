package M2;

import app.flow.ShareContinuation;
import app.flow.ValueCollector;

public final class b_2 {
    /** Collects a sharing: its kept value first when replay is set, then each upstream value, kept before it is passed on. */
    public static Object f(o2.a_2 sharing, ValueCollector collector, boolean replay, V1.f completion) {
        ShareContinuation c;
        if (completion instanceof ShareContinuation && (((ShareContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            c = (ShareContinuation) completion;
            c.label -= Integer.MIN_VALUE;
        } else {
            c = new ShareContinuation(completion);
        }
        if (c.label == 0) {
            c.sharingStarted = sharing;
            c.flowState = sharing.state;
            c.collector = collector;
            c.replay = replay;
            c.label = 1;
            Object kept = c.flowState.value;
            if (replay && kept != q2.o_2.a && collector.emit(kept, c) == W1.a_2.COROUTINE_SUSPENDED) {
                return W1.a_2.COROUTINE_SUSPENDED;
            }
        } else {
            kotlin.ResultKt.throwOnFailure(c.result);
        }
        if (c.label == 1) {
            o2.t_2 state = c.flowState;
            ValueCollector downstream = c.collector;
            c.label = 2;
            Object r = c.sharingStarted.upstream.invoke((value, k) -> {
                state.value = value;
                return downstream.emit(value, k);
            }, c);
            if (r == W1.a_2.COROUTINE_SUSPENDED) return r;
        }
        return R1.k_2.a;
    }
}
