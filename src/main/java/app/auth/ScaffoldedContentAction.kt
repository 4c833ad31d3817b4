/*
 * Screens inside a Scaffold implement this to receive the inner padding the scaffold computes.
 */
package app.auth

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

/** The body of a Scaffold, given the padding that keeps it clear of the scaffold's bars. */
interface ScaffoldedContentAction {
    @Composable
    fun invoke(padding: PaddingValues)
}
