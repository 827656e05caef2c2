package X1;

/** Stand-in for Kotlin's ContinuationImpl under its shortened name: invokeSuspend hands on to k. */
public abstract class b_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl implements V1.f {
    public b_2(V1.f completion) {
        super(completion);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        return k(result);
    }

    public abstract Object k(Object result);
}
