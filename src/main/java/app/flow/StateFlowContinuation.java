/*
 * Keeps the StateHolder that StateFlowSource.collect works with across a suspension and calls
 * collect again with itself on resumption.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for StateFlowSource.collect().
 */
public final class StateFlowContinuation extends ContinuationImpl {
    public StateHolder stateHolder;
    public Object result;
    public int label;
    public final StateFlowSource owner;

    public StateFlowContinuation(StateFlowSource owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit marks the label as a resumption without losing its lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
