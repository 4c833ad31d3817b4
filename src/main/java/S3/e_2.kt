/*
 * Captures a continuation by starting a plain two-argument lambda as a suspend block, on a null
 * receiver and with completion, and then returning whatever continuation the lambda was handed.
 * The file-level suppressions allow the code to name the internal BaseContinuationImpl.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE")

package S3

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.BaseContinuationImpl

/**
 * Minified name of the continuation that the stdlib's createSimpleCoroutineForSuspendFunction builds when the
 * completion's context is empty: an anonymous RestrictedContinuationImpl that passes the result it is resumed
 * with on to [completion]. The stdlib keeps it private, but its startCoroutineUninterceptedOrReturn hands exactly
 * that wrapper to a block that is no compiled suspend lambda, so it is taken from there.
 */
@Suppress("UNCHECKED_CAST")
fun e_2(completion: Continuation<*>): BaseContinuationImpl {
    var wrapper: Continuation<Any?>? = null
    // Returning COROUTINE_SUSPENDED makes the start report a suspension instead of a result, and
    // that return value is discarded.
    val takeWrapper = { _: Any?, continuation: Continuation<Any?> -> wrapper = continuation; COROUTINE_SUSPENDED }
    (takeWrapper as suspend Any?.() -> Any?).startCoroutineUninterceptedOrReturn(null, completion as Continuation<Any?>)
    // Throws if the lambda was never called, or if the continuation it received is not a
    // BaseContinuationImpl.
    return wrapper as BaseContinuationImpl
}
