package R1;

/** Stand-in for Kotlin's Ref.ObjectRef under its shortened name. */
public final class b_2 {
    public Object c;
}
