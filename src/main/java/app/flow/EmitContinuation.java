/*
 * A second resume holder for ForwardingCollector.emit that also keeps a collector across the
 * suspension and re-enters emit with itself.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for ForwardingCollector.emit().
 */
public final class EmitContinuation extends ContinuationImpl {
    public ForwardingCollector collector;
    public Object result;
    public final ForwardingCollector owner;
    public int label;

    public EmitContinuation(ForwardingCollector owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Passes null as the value; the saved state travels in this object.
        return owner.emit(null, this);
    }
}
