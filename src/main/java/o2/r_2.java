package o2;

/** A holder of one state value. */
public final class r_2 {
    public volatile Object value;

    public r_2(Object value) {
        this.value = value;
    }
}
