/*
 * Saves ZipFlow.invoke's other value and collector over a suspension and re-enters invoke with
 * itself once resumed.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation for ZipFlow.invoke()
public final class ZipContinuation extends ContinuationImpl {
    public Object other;

    public ValueCollector collector;

    public int label;

    public Object result;

    public final ZipFlow owner;

    public ZipContinuation(ZipFlow owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Null goes in as the collector argument because the saved one is in the field.
        return owner.invoke(null, this);
    }
}
