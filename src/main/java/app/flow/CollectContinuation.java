/*
 * Keeps ForwardingCollector.emit's resume state and re-enters emit with itself once the coroutine
 * resumes.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for ForwardingCollector.emit().
 */
public final class CollectContinuation extends ContinuationImpl {
    public Object value;
    public int label;
    public final ForwardingCollector owner;

    public CollectContinuation(ForwardingCollector owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // Only the top bit is set, so the lower label bits survive.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
