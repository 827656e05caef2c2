package app.flow;

/** The latest value of a shared upstream, NoValue.MARKER until there is one. */
public final class FlowState {
    public volatile Object value = NoValue.MARKER;
}
