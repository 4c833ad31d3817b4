package app.ui2

/**
 * Equality includes icon, so equal slug and label with different icon instances are not equal.
 */
data class CategoryOption(
    val slug: String,
    val label: String,
    val icon: j0.f_2
)
