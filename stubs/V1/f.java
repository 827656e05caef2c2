package V1;

/** Stand-in for Kotlin's Continuation under its shortened name. */
public interface f extends kotlin.coroutines.Continuation<Object> {
}
