package app.flow;

/** The collector behind H0.j_2.j: keeps each value it gets in stateRef. */
public final class JoinedFlow implements ValueCollector {
    public final R1.b_2 stateRef;

    public JoinedFlow(R1.b_2 stateRef) {
        this.stateRef = stateRef;
    }

    @Override
    public Object emit(Object value, X1.b_2 completion) {
        stateRef.c = value;
        return R1.k_2.a;
    }
}
