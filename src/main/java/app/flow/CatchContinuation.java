/*
 * Carries CatchingFlow.invoke's saved locals across a suspension and, when the coroutine resumes,
 * hands itself back to that method.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for CatchingFlow.invoke().
 */
public final class CatchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CatchingFlow owner;
    public CatchingFlow handler;
    public ValueCollector collector;
    public Throwable error;
    public long timeoutMillis;

    public CatchContinuation(CatchingFlow owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The argument is null because the inputs to continue with live in this object's fields.
        return owner.invoke(null, this);
    }
}
