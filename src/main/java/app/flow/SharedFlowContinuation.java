/*
 * Stores SharedFlowSource.invoke's upstream subscription across a suspension and re-enters invoke
 * with itself when the coroutine resumes.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for SharedFlowSource.invoke().
 */
public final class SharedFlowContinuation extends ContinuationImpl {
    public Subscription upstream;
    public Object result;
    public int label;
    public final SharedFlowSource owner;

    public SharedFlowContinuation(SharedFlowSource owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Null is passed as the collector; invoke's saved state is carried by this object.
        return this.owner.invoke(null, this);
    }
}
