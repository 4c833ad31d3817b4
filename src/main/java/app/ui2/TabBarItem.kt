package app.ui2

/**
 * Equality covers route, label and icon; copy() keeps the same icon reference.
 */
data class TabBarItem(
    val route: String,
    val label: String,
    val icon: j0.f_2
)
