/*
 * Keeps a context as a chain of nodes, where element is the newest entry and left holds what came
 * before, ending in a context that is not a CombinedContext. get, equals and size walk the chain
 * in loops, fold and minusKey recurse into left, and plus rebuilds chains through fold and
 * minusKey so that each key keeps one element.
 */
package app.coroutine.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(
    @JvmField val element: CoroutineContext.Element,
    @JvmField val left: CoroutineContext
) : CoroutineContext, Serializable {

    /**
     * For CombinedContext(A, CombinedContext(B, C)) a lookup tests A, then B, then asks C itself;
     * the first match wins.
     */
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var current = this
        while (true) {
            val found = current.element[key]
            if (found != null) {
                return found
            }
            val left = current.left
            if (left !is CombinedContext) {
                return left[key]
            }
            current = left
        }
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        // Folding left first hands elements to operation oldest first, so (A, (B, C)) yields C, B,
        // A; toString prints in that order.
        return operation(this.left.fold(initial, operation), this.element)
    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        return if (context === EmptyContext) {
            this
        } else {
            // Adding X2 to CombinedContext(X1, Y) removes X1 by key, leaving Y, then wraps the
            // result as CombinedContext(X2, Y), so newer values replace older ones.
            context.fold(this as CoroutineContext) { acc, added ->
                val rest = acc.minusKey(added.key)
                if (rest === EmptyCoroutineContext) added else CombinedContext(added, rest)
            }
        }
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        if (this.element[key] != null) {
            return this.left
        }
        val newLeft = this.left.minusKey(key)
        // Reusing this when left came back identical avoids a new node, and an emptied left leaves
        // the lone element.
        val result: CoroutineContext = if (newLeft === this.left) {
            this
        } else if (newLeft === EmptyCoroutineContext) {
            this.element
        } else {
            CombinedContext(this.element, newLeft)
        }
        return result
    }

    override fun hashCode(): Int {
        return this.left.hashCode() + this.element.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false
        if (other.size() != size()) {
            return false
        }
        var current = this
        while (true) {
            if (other[current.element.key] != current.element) {
                return false
            }
            val left = current.left
            if (left !is CombinedContext) {
                // Assumes the innermost left is a single Element; any other context there makes
                // this cast throw.
                val last = left as CoroutineContext.Element
                return other[last.key] == last
            }
            current = left
        }
    }

    private fun size(): Int {
        var size = 2
        var current = this
        while (true) {
            val left = current.left
            if (left !is CombinedContext) {
                return size
            }
            size++
            current = left
        }
    }

    override fun toString(): String {
        return "[" + fold("") { acc, element -> if (acc.isEmpty()) element.toString() else "$acc, $element" } + "]"
    }
}
