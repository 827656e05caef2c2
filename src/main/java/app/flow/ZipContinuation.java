package app.flow;

// Continuation for ZipFlow.invoke()
public final class ZipContinuation extends X1.b_2 {
    public Object other;

    public ValueCollector collector;

    public int label;

    public Object result;

    public final ZipFlow owner;

    public ZipContinuation(ZipFlow owner, X1.b_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object k(Object result) {
        this.result = result;
        // Flags the resume in the sign bit of label, then re-enters invoke() with the state held
        // in these fields.
        this.label |= Integer.MIN_VALUE;
        return owner.invoke(null, this);
    }
}
