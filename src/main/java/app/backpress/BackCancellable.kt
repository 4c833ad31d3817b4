/*
 * Handle returned by a registration, whose cancel undoes it.
 */
package app.backpress

/** Undoes a registration. */
fun interface BackCancellable {
    fun cancel()
}
