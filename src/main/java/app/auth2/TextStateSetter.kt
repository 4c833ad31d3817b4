/*
 * Stores each string it is passed, unchanged, in the held state. Every variant branch, including
 * unlisted values, does the same assignment, so variant never changes the result.
 */
package app.auth2

import androidx.compose.runtime.MutableState

class TextStateSetter(
    private val state: MutableState<String>,
    private val variant: Int
) : (String) -> Unit {
    override fun invoke(it: String) {
        when (variant) {
            A -> state.value = it
            B -> state.value = it
            C -> state.value = it
            D -> state.value = it
            E -> state.value = it
            else -> state.value = it
        }
    }

    private companion object {
        val A = 1
        val B = 2
        val C = 3
        val D = 4
        val E = 5
    }
}
