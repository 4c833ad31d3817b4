@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE")

package S3

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl

/**
 * Minified name of the continuation that the stdlib's createSimpleCoroutineForSuspendFunction builds when the
 * completion has a context: an anonymous ContinuationImpl on [context], the completion's own, that passes the
 * result it is resumed with on to [completion]. The stdlib picks this kind itself from the completion's context,
 * so it comes from the same place as [e_2].
 */
@Suppress("UNUSED_PARAMETER")
fun f_2(completion: Continuation<*>, context: CoroutineContext): BaseContinuationImpl = e_2(completion)
