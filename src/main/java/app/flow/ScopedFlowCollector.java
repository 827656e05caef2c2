/*
 * Wraps another FlowBlock so that each run gets a fresh ForwardingCollector bound to a new
 * single-slot reference, then delegates to the wrapped block and reports either suspension or
 * Unit.
 */
package app.flow;

import static kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

public final class ScopedFlowCollector implements FlowBlock {
    public final FlowBlock block;

    public ScopedFlowCollector(FlowBlock block) {
        this.block = block;
    }

    @Override
    public final Object invoke(ValueCollector collector, ContinuationImpl completion) {
        // The slot is created per call, so separate collections never share it.
        Ref.ObjectRef<Object> ref = new Ref.ObjectRef<>();
        ref.element = NoValue.MARKER;
        ForwardingCollector wrapper = new ForwardingCollector(this, ref, collector);
        Object result = block.invoke(wrapper, completion);
        // A suspended block is passed up unchanged; otherwise the fixed Unit.INSTANCE is returned,
        // whatever block produced.
        if (result == COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
