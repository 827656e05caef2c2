/*
 * Keeps Flows.last's state, the shared stateRef holder and the flow, across a suspension and calls
 * Flows.last again with itself when the coroutine resumes.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

/**
 * Continuation for Flows.last().
 */
public final class JoinContinuation extends ContinuationImpl {
    public Ref.ObjectRef<Object> stateRef;
    public JoinedFlow flow;
    public Object result;
    public int label;

    /**
     * No owner is kept because Flows.last is static.
     */
    public JoinContinuation(Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return Flows.last(null, this);
    }
}
