package app.flow;

import o2.t_2;

/**
 * Continuation for M2.b_2.f().
 */
public final class ShareContinuation extends X1.b_2 {
    public o2.a_2 sharingStarted;
    public t_2 flowState;
    public ValueCollector collector;
    public boolean replay;
    public Object result;
    public int label;

    @Override
    public final Object k(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters M2.b_2.f with placeholder arguments; the fields above carry the real state.
        return M2.b_2.f(null, null, false, this);
    }

    public ShareContinuation(V1.f completion) {
        super(completion);
    }
}
