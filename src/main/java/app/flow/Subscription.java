package app.flow;

/** A subscription to a sharing: which sharing, and whether its kept value is replayed first. */
public final class Subscription {
    public final Sharing sharing;
    public final boolean replay;

    public Subscription(Sharing sharing, boolean replay) {
        this.sharing = sharing;
        this.replay = replay;
    }
}
