package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for SharedFlows.collect().
 */
public final class ShareContinuation extends ContinuationImpl {
    public Sharing sharing;
    public FlowState flowState;
    public ValueCollector collector;
    public boolean replay;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters SharedFlows.collect with placeholder arguments; the fields above carry the real state.
        return SharedFlows.collect(null, null, false, this);
    }

    public ShareContinuation(Continuation<Object> completion) {
        super(completion);
    }
}
