package app.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.Test;

public class FlowTest {
    static final Object PAUSE = new Object();
    static final Object SUSPENDED = W1.a_2.COROUTINE_SUSPENDED;
    X1.b_2 parked;
    Object done = "not done";
    final List<Object> got = new ArrayList<>();
    final ValueCollector parking = (value, k) -> {
        got.add(value);
        parked = k;
        return SUSPENDED;
    };
    final V1.f caller = new V1.f() {
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        public void resumeWith(Object result) {
            done = result;
        }
    };
    final X1.b_2 callerBlock = new X1.b_2(caller) {
        public Object k(Object result) {
            return result;
        }
    };

    /** A flow of the values; at PAUSE it suspends itself, at an exception it fails. */
    FlowBlock emits(Object... values) {
        return (collector, completion) -> new X1.b_2(completion) {
            int i;

            public Object k(Object result) {
                ResultKt.throwOnFailure(result);
                while (i < values.length) {
                    Object value = values[i++];
                    if (value == PAUSE) {
                        parked = this;
                        return SUSPENDED;
                    }
                    if (value instanceof RuntimeException) throw (RuntimeException) value;
                    if (collector.emit(value, this) == SUSPENDED) return SUSPENDED;
                }
                return R1.k_2.a;
            }
        }.k(null);
    }

    /** Resumes what is parked until the caller is done. */
    Object drain(Object first) {
        assertEquals(SUSPENDED, first);
        while (parked != null) {
            X1.b_2 next = parked;
            parked = null;
            next.resumeWith(R1.k_2.a);
        }
        return done;
    }

    @Test
    public void scopedCollectorDropsRepeats() {
        drain(new ScopedFlowCollector(emits(1, 1, 2, 2, 1)).invoke(parking, callerBlock));
        assertEquals(Arrays.asList(1, 2, 1), got);
        assertEquals(R1.k_2.a, done);
    }

    @Test
    public void catchingFlowRetriesUntilItsTimeIsUp() {
        int[] tries = {0};
        FlowBlock flaky = (collector, k) -> emits(PAUSE, tries[0]++ < 2 ? new IllegalStateException() : 7).invoke(collector, k);
        assertEquals(7, drain(H0.j_2.j(new CatchingFlow(flaky, 60_000), caller)));
        done = null;
        Object failed = drain(H0.j_2.j(new CatchingFlow(emits(PAUSE, new IllegalStateException("last")), 0), caller));
        assertEquals("last", assertThrows(IllegalStateException.class, () -> ResultKt.throwOnFailure(failed)).getMessage());
    }

    @Test
    public void zipPairsByPosition() {
        drain(new ZipFlow(emits(1, PAUSE, 2, 3), emits("a", PAUSE, "b")).invoke(parking, callerBlock));
        assertEquals(Arrays.asList(Arrays.asList(1, "a"), Arrays.asList(2, "b")), got);
    }

    @Test
    public void stateFlowEmitsCurrentValue() {
        drain(new StateFlowSource(new o2.r_2("s")).collect(parking, callerBlock));
        assertEquals(Arrays.asList("s"), got);
        assertEquals(R1.k_2.a, done);
    }

    @Test
    public void sharingKeepsLatestAndReplaysIt() {
        o2.a_2 sharing = new o2.a_2(emits(1, PAUSE, 2));
        drain(new SharedFlowSource(new q2.q_2(sharing, true)).invoke(parking, callerBlock));
        assertEquals(Arrays.asList(1, 2), got);
        drain(M2.b_2.f(sharing, parking, true, caller));
        assertEquals(Arrays.asList(1, 2, 2, 1, 2), got);
    }

    @Test
    public void joinAnswersLastValue() {
        assertEquals(3, drain(H0.j_2.j(emits(1, PAUSE, 3), caller)));
        assertThrows(NoSuchElementException.class, () -> H0.j_2.j(emits(), caller));
    }

    @Test
    public void resultReducesValues() {
        assertEquals(6, drain(H0.j_2.a(emits(1, PAUSE, 2, 3), (x, y) -> (Integer) x + (Integer) y, caller)));
        Object empty = drain(H0.j_2.a(emits(PAUSE), (x, y) -> x, caller));
        assertThrows(NoSuchElementException.class, () -> ResultKt.throwOnFailure(empty));
    }
}
