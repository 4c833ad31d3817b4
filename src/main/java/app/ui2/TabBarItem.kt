/*
 * Immutable route, label and icon triple, with data-class equality and copy.
 */
package app.ui2

import androidx.compose.ui.graphics.vector.ImageVector

data class TabBarItem(
    val route: String,
    val label: String,
    val icon: ImageVector
)
