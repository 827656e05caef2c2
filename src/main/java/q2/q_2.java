package q2;

/** A subscription to a sharing: which sharing, and whether its kept value is replayed first. */
public final class q_2 {
    public final o2.a_2 sharing;
    public final boolean replay;

    public q_2(o2.a_2 sharing, boolean replay) {
        this.sharing = sharing;
        this.replay = replay;
    }
}
