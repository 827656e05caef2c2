package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

/**
 * Continuation for Flows.reduce().
 */
public final class ResultContinuation extends ContinuationImpl {
    public Ref.ObjectRef<Object> stateRef;
    public Object result;
    public int label;

    public ResultContinuation(Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the resumption, then re-enters Flows.reduce with this continuation holding the state.
        this.label |= Integer.MIN_VALUE;
        return Flows.reduce(null, null, this);
    }
}
