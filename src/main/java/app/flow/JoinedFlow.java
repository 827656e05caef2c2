package app.flow;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

/** The collector behind Flows.last: keeps each value it gets in stateRef. */
public final class JoinedFlow implements ValueCollector {
    public final Ref.ObjectRef<Object> stateRef;

    public JoinedFlow(Ref.ObjectRef<Object> stateRef) {
        this.stateRef = stateRef;
    }

    @Override
    public Object emit(Object value, ContinuationImpl completion) {
        stateRef.element = value;
        return Unit.INSTANCE;
    }
}
