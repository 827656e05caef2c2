/*
 * Drives the flow operators by hand, without a dispatcher. The test's flows and collectors suspend
 * by parking a continuation, and drain resumes whatever is parked until nothing is left. The final
 * result reaches caller, which stores it in done as either a value or a failed Result;
 * ResultKt.throwOnFailure turns a failed Result back into its exception.
 */
package app.flow;

import static kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import org.junit.Test;

public class FlowTest {
    static final Object PAUSE = new Object();
    static final Object SUSPENDED = COROUTINE_SUSPENDED;
    ContinuationImpl parked;
    /**
     * Stays as this text until caller is resumed, so a run that never finished shows up in the
     * assertion.
     */
    Object done = "not done";
    final List<Object> got = new ArrayList<>();
    /**
     * Records each value, parks its continuation and suspends, so every emit through it is a
     * suspension point.
     */
    final ValueCollector parking = (value, k) -> {
        got.add(value);
        parked = k;
        return SUSPENDED;
    };
    final Continuation<Object> caller = new Continuation<Object>() {
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        public void resumeWith(Object result) {
            done = result;
        }
    };
    /**
     * Its step hands its result on unchanged, so whatever completes through it reaches caller.
     */
    final ContinuationImpl callerBlock = new ContinuationImpl(caller) {
        public Object invokeSuspend(Object result) {
            return result;
        }
    };

    /** A flow of the values; at PAUSE it suspends itself, at an exception it fails. */
    FlowBlock emits(Object... values) {
        // Each call builds a fresh step object whose field i keeps the position across
        // suspensions. It starts at once with invokeSuspend(null). Later, resumeWith continues
        // from i, and any thrown exception goes to completion as a failure.
        return (collector, completion) -> new ContinuationImpl(completion) {
            int i;

            public Object invokeSuspend(Object result) {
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
                return Unit.INSTANCE;
            }
        }.invokeSuspend(null);
    }

    /** Resumes what is parked until the caller is done. */
    Object drain(Object first) {
        assertEquals(SUSPENDED, first);
        while (parked != null) {
            ContinuationImpl next = parked;
            // Cleared before resuming so that a step which parks again is noticed; a step that
            // finishes leaves it null and ends the loop.
            parked = null;
            next.resumeWith(Unit.INSTANCE);
        }
        return done;
    }

    @Test
    public void scopedCollectorDropsRepeats() {
        drain(new ScopedFlowCollector(emits(1, 1, 2, 2, 1)).invoke(parking, callerBlock));
        assertEquals(Arrays.asList(1, 2, 1), got);
        assertEquals(Unit.INSTANCE, done);
    }

    @Test
    public void catchingFlowRetriesUntilItsTimeIsUp() {
        int[] tries = {0};
        // Each try pauses first, so its failure arrives on a resume. Tries 0 and 1 fail, and try 2
        // emits 7.
        FlowBlock flaky = (collector, k) -> emits(PAUSE, tries[0]++ < 2 ? new IllegalStateException() : 7).invoke(collector, k);
        assertEquals(7, drain(Flows.last(new CatchingFlow(flaky, 60_000), caller)));
        done = null;
        // With a timeout of 0, the deadline has already passed at the first failure, so the
        // failure is rethrown and done holds a failed result.
        Object failed = drain(Flows.last(new CatchingFlow(emits(PAUSE, new IllegalStateException("last")), 0), caller));
        assertEquals("last", assertThrows(IllegalStateException.class, () -> ResultKt.throwOnFailure(failed)).getMessage());
    }

    @Test
    public void zipPairsByPosition() {
        // second is buffered as a, b first; first's 3 then finds no partner and is dropped.
        drain(new ZipFlow(emits(1, PAUSE, 2, 3), emits("a", PAUSE, "b")).invoke(parking, callerBlock));
        assertEquals(Arrays.asList(Arrays.asList(1, "a"), Arrays.asList(2, "b")), got);
    }

    @Test
    public void stateFlowEmitsCurrentValue() {
        drain(new StateFlowSource(new StateHolder("s")).collect(parking, callerBlock));
        assertEquals(Arrays.asList("s"), got);
        assertEquals(Unit.INSTANCE, done);
    }

    @Test
    public void sharingKeepsLatestAndReplaysIt() {
        Sharing sharing = new Sharing(emits(1, PAUSE, 2));
        drain(new SharedFlowSource(new Subscription(sharing, true)).invoke(parking, callerBlock));
        assertEquals(Arrays.asList(1, 2), got);
        // This collection replays the kept 2, then runs the upstream anew.
        drain(SharedFlows.collect(sharing, parking, true, caller));
        assertEquals(Arrays.asList(1, 2, 2, 1, 2), got);
    }

    @Test
    public void joinAnswersLastValue() {
        assertEquals(3, drain(Flows.last(emits(1, PAUSE, 3), caller)));
        // An empty flow that never suspends makes Flows.last throw at once, rather than through
        // done.
        assertThrows(NoSuchElementException.class, () -> Flows.last(emits(), caller));
    }

    @Test
    public void resultReducesValues() {
        assertEquals(6, drain(Flows.reduce(emits(1, PAUSE, 2, 3), (x, y) -> (Integer) x + (Integer) y, caller)));
        // Here the flow turns out empty only after a suspension, so the exception reaches done as
        // a failure.
        Object empty = drain(Flows.reduce(emits(PAUSE), (x, y) -> x, caller));
        assertThrows(NoSuchElementException.class, () -> ResultKt.throwOnFailure(empty));
    }
}
