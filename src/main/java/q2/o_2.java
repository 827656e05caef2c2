package q2;

/** The "no value yet" marker. */
public final class o_2 {
    public static final Object a = new Object();
}
