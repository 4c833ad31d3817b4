package S3

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

/**
 * Minified name of the continuation that the stdlib's createCoroutineUnintercepted builds for a block that is no
 * compiled suspend lambda when the completion has a context (an anonymous ContinuationImpl on [context], the
 * completion's own, that invokes [block] on [receiver] once resumed). The stdlib keeps that class anonymous, so
 * it comes from createCoroutineUnintercepted itself, which reads the context from the completion.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun d_2(completion: Continuation<*>, context: CoroutineContext, block: Function2<*, *, *>, receiver: Any?): Continuation<Unit> =
    (block as suspend Any?.() -> Any?).createCoroutineUnintercepted(receiver, completion as Continuation<Any?>)
