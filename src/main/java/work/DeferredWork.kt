/*
 * A single-method interface, so a Kotlin lambda can stand in as the work.
 */
package work

/** A piece of work run later. */
fun interface DeferredWork {
    fun execute()
}
