package app.flow;

public interface ValueCollector {
    /**
     * Re-entered with a null value on resume; the state then comes from completion.
     */
    Object emit(Object value, X1.b_2 completion);
}
