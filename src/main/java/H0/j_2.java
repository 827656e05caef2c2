package H0;

import java.util.NoSuchElementException;
import java.util.function.BinaryOperator;

import app.flow.FlowBlock;
import app.flow.JoinContinuation;
import app.flow.JoinedFlow;
import app.flow.ResultContinuation;

public final class j_2 {
    /** Join: collects the flow to its end and returns its last value. */
    public static Object j(FlowBlock flow, V1.f completion) {
        JoinContinuation c;
        if (completion instanceof JoinContinuation && (((JoinContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            c = (JoinContinuation) completion;
            c.label -= Integer.MIN_VALUE;
        } else {
            c = new JoinContinuation(completion);
        }
        if (c.label == 0) {
            c.stateRef = new R1.b_2();
            c.stateRef.c = q2.o_2.a;
            c.flow = new JoinedFlow(c.stateRef);
            c.label = 1;
            if (flow.invoke(c.flow, c) == W1.a_2.COROUTINE_SUSPENDED) return W1.a_2.COROUTINE_SUSPENDED;
        } else {
            kotlin.ResultKt.throwOnFailure(c.result);
        }
        if (c.stateRef.c == q2.o_2.a) throw new NoSuchElementException("Flow is empty");
        return c.stateRef.c;
    }

    /** Result: reduces the flow's values with the operator, starting from the first. */
    public static Object a(FlowBlock flow, BinaryOperator<Object> operation, V1.f completion) {
        ResultContinuation c;
        if (completion instanceof ResultContinuation && (((ResultContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            c = (ResultContinuation) completion;
            c.label -= Integer.MIN_VALUE;
        } else {
            c = new ResultContinuation(completion);
        }
        if (c.label == 0) {
            R1.b_2 accumulator = new R1.b_2();
            accumulator.c = q2.o_2.a;
            c.stateRef = accumulator;
            c.label = 1;
            Object r = flow.invoke((value, k) -> {
                accumulator.c = accumulator.c == q2.o_2.a ? value : operation.apply(accumulator.c, value);
                return R1.k_2.a;
            }, c);
            if (r == W1.a_2.COROUTINE_SUSPENDED) return r;
        } else {
            kotlin.ResultKt.throwOnFailure(c.result);
        }
        if (c.stateRef.c == q2.o_2.a) throw new NoSuchElementException("Empty flow can't be reduced.");
        return c.stateRef.c;
    }
}
