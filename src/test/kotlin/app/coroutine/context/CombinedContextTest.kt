/*
 * Tests CombinedContext against the usual coroutine-context rules: fold order, lookup by key,
 * minusKey and plus. In each pair the first argument is the newer element and the second is the
 * older rest. So the context below folds name, then Dispatchers.IO, then job.
 */
package app.coroutine.context

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import kotlin.coroutines.CoroutineContext

class CombinedContextTest {
    private val name = CoroutineName("a")
    private val job = Job()
    /**
     * name is the oldest element and job the newest.
     */
    private val context = CombinedContext(job, CombinedContext(Dispatchers.IO, name))

    @Test
    fun foldsOldestFirstAndFindsByKey() {
        assertEquals(listOf<CoroutineContext.Element>(name, Dispatchers.IO, job), context.fold(emptyList<CoroutineContext.Element>()) { acc, e -> acc + e })
        assertSame(name, context[CoroutineName])
        // toString lists the elements in the same oldest-first order as fold.
        assertEquals("[CoroutineName(a), Dispatchers.IO, $job]", context.toString())
    }

    @Test
    fun minusKeyDropsOneElementAndUnwrapsTheLastPair() {
        val withoutName = context.minusKey(CoroutineName)
        assertNull(withoutName[CoroutineName])
        // Dropping name collapses the inner pair to Dispatchers.IO alone. Equality is structural,
        // so a freshly built pair compares equal.
        assertEquals(CombinedContext(job, Dispatchers.IO), withoutName)
        // Removing down to one element leaves the bare element, not a pair with an empty side.
        assertSame(job, withoutName.minusKey(kotlin.coroutines.ContinuationInterceptor))
        // Removing a key that is absent gives back the same instance.
        assertSame(context, context.minusKey(kotlinx.coroutines.CoroutineExceptionHandler))
    }

    @Test
    fun plusReplacesAnElementWithTheSameKey() {
        // plus removes the old name and adds the new one as the newest element in front of the
        // rest, so the element count stays at three.
        val renamed = context + CoroutineName("b")
        assertEquals("b", renamed[CoroutineName]!!.name)
        assertEquals(3, renamed.fold(0) { n, _ -> n + 1 })
        assertEquals(CombinedContext(CoroutineName("b"), CombinedContext(job, Dispatchers.IO)), renamed)
        // Adding EmptyContext gives back the same instance.
        assertSame(context, context + EmptyContext)
    }
}
