package app.flow;

/** A sharing of one upstream flow, with the state that keeps its latest value. */
public final class Sharing {
    public final FlowBlock upstream;
    public final FlowState state = new FlowState();

    public Sharing(FlowBlock upstream) {
        this.upstream = upstream;
    }
}
