package R1;

/** Stand-in for kotlin.Unit under its shortened name. */
public final class k_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
