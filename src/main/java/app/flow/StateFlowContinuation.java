package app.flow;

/**
 * Continuation for StateFlowSource.collect().
 */
public final class StateFlowContinuation extends X1.b_2 {
    public o2.r_2 stateHolder;
    public Object result;
    public int label;
    public final StateFlowSource owner;

    public StateFlowContinuation(StateFlowSource owner, X1.b_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object k(Object result) {
        this.result = result;
        // The resume flag is set before collect() is re-entered with null, so the state travels in
        // these fields.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
