package app.flow;

/**
 * Continuation for H0.j_2.j().
 */
public final class JoinContinuation extends X1.b_2 {
    public R1.b_2 stateRef;
    public JoinedFlow flow;
    public Object result;
    public int label;

    public JoinContinuation(V1.f completion) {
        super(completion);
    }

    @Override
    public final Object k(Object result) {
        this.result = result;
        // The sign bit flags re-entry; stateRef and flow are kept here across the suspension.
        this.label |= Integer.MIN_VALUE;
        return H0.j_2.j(null, this);
    }
}
