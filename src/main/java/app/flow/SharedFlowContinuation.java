package app.flow;

/**
 * Continuation for SharedFlowSource.invoke().
 */
public final class SharedFlowContinuation extends X1.b_2 {
    public q2.q_2 upstream;
    public Object result;
    public int label;
    public final SharedFlowSource owner;

    public SharedFlowContinuation(SharedFlowSource owner, X1.b_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object k(Object result) {
        this.result = result;
        // The sign bit marks this as a resumed call; the low bits of label still hold the saved
        // step.
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
