/*
 * Launches a coroutine for callers that pass every argument plus a mask saying which arguments to
 * leave at their defaults.
 */
package s5

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Minified static holder of kotlinx.coroutines' BuildersKt. */
object C_2 {
    /** launch(context, start, block) with bits 0 and 1 of [default] giving context and start their defaults. */
    @JvmStatic
    fun t(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, default: Int): Job {
        // A null argument also falls back to its default even when its mask bit is clear; for
        // example default = 2 with a non-null context keeps that context but starts with
        // CoroutineStart.DEFAULT.
        @Suppress("UNCHECKED_CAST")
        return scope.launch(
            if (default and 1 == 0 && context != null) context else EmptyCoroutineContext,
            if (default and 2 == 0 && start != null) start else CoroutineStart.DEFAULT,
            block as suspend CoroutineScope.() -> Unit
        )
    }
}
