/*
 * Acts as the context with no elements: get finds nothing, fold returns its seed untouched, plus
 * returns the other context, minusKey returns itself and hashCode is 0. CombinedContext.plus
 * returns itself when handed this object.
 */
package app.coroutine.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext

object EmptyContext : CoroutineContext, Serializable {
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        return null
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        return initial
    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        return context
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        return this
    }

    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        return "EmptyCoroutineContext"
    }
}
