package S3

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

/**
 * Minified name of the continuation that the stdlib's createCoroutineUnintercepted builds for a block that is no
 * compiled suspend lambda when the completion's context is empty (an anonymous RestrictedContinuationImpl that
 * invokes [block] on [receiver] once resumed). The stdlib keeps that class anonymous, so it comes from
 * createCoroutineUnintercepted itself.
 */
@Suppress("UNCHECKED_CAST")
fun c_2(completion: Continuation<*>, receiver: Any?, block: Function2<*, *, *>): Continuation<Unit> =
    (block as suspend Any?.() -> Any?).createCoroutineUnintercepted(receiver, completion as Continuation<Any?>)
