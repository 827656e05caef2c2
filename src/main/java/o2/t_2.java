package o2;

/** The latest value of a shared upstream, q2.o_2.a until there is one. */
public final class t_2 {
    public volatile Object value = q2.o_2.a;
}
