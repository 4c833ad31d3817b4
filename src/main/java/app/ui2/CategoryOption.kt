/*
 * Immutable slug, label and icon triple; CategoryOptions builds its four entries from it.
 */
package app.ui2

import androidx.compose.ui.graphics.vector.ImageVector

data class CategoryOption(
    val slug: String,
    val label: String,
    val icon: ImageVector
)
