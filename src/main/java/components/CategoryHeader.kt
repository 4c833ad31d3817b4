/*
 * Shows a category title through the shared SectionHeader.
 */
package components

import androidx.compose.runtime.Composable
import app.ui.prayer2.SectionHeader

/** A category's name as a section header. */
@Composable
fun CategoryHeader(title: String) {
    SectionHeader(title)
}
