package app.flow;

/**
 * Continuation for H0.j_2.a().
 */
public final class ResultContinuation extends X1.b_2 {
    public R1.b_2 stateRef;
    public Object result;
    public int label;

    public ResultContinuation(V1.f completion) {
        super(completion);
    }

    @Override
    public final Object k(Object result) {
        this.result = result;
        // Flags the resumption, then re-enters H0.j_2.a with this continuation holding the state.
        this.label |= Integer.MIN_VALUE;
        return H0.j_2.a(null, null, this);
    }
}
