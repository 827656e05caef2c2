package app.flow;

public final class ScopedFlowCollector implements FlowBlock {
    public final FlowBlock block;

    public ScopedFlowCollector(FlowBlock block) {
        this.block = block;
    }

    @Override
    public final Object invoke(ValueCollector collector, X1.b_2 completion) {
        R1.b_2 ref = new R1.b_2();
        ref.c = q2.o_2.a;
        ForwardingCollector wrapper = new ForwardingCollector(this, ref, collector);
        Object result = block.invoke(wrapper, completion);
        // A suspended block is passed up unchanged; otherwise the fixed R1.k_2.a is returned,
        // whatever block produced.
        if (result == W1.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return R1.k_2.a;
    }
}
