/*
 * Throws an IllegalStateException with no message when a state check fails; checkStateNotNull
 * returns its argument so the call can be chained.
 */
package util

object Assertions {
    @JvmStatic
    fun checkState(expression: Boolean) {
        if (!expression) throw IllegalStateException()
    }

    @JvmStatic
    fun <T> checkStateNotNull(reference: T?): T = reference ?: throw IllegalStateException()
}
