package o2;

import app.flow.FlowBlock;

/** A sharing of one upstream flow, with the state that keeps its latest value. */
public final class a_2 {
    public final FlowBlock upstream;
    public final t_2 state = new t_2();

    public a_2(FlowBlock upstream) {
        this.upstream = upstream;
    }
}
