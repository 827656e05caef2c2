package app.flow;

/**
 * Continuation for ForwardingCollector.emit().
 */
public final class EmitContinuation extends X1.b_2 {
    public ForwardingCollector collector;
    public Object result;
    public final ForwardingCollector owner;
    public int label;

    public EmitContinuation(ForwardingCollector owner, X1.b_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object k(Object result) {
        this.result = result;
        // On resume owner.emit gets null, because the saved collector and result live on this
        // object.
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
