package app.flow;

/** The "no value yet" marker. */
public final class NoValue {
    public static final Object MARKER = new Object();
}
