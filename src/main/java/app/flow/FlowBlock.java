package app.flow;

public interface FlowBlock {
    /**
     * May return W1.a_2.COROUTINE_SUSPENDED instead of a result when it suspends.
     */
    Object invoke(ValueCollector collector, X1.b_2 completion);
}
