/*
 * Renders the label of the previous-step button or a category header, depending on kind; captured
 * carries whatever state that branch reads.
 */
package app.ui.prayer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

import catalog.CategorySection

import components.CategoryHeader

import theme.AppColors

// Kinds 0 and 1 label the "previous" button; any other kind shows a category header.
@Composable
fun NavigationButtonContent(
    kind: Int,
    captured: Any
) {
    return when (kind) {
        // Here captured must be a MutableIntState or the cast throws; the label is active past the
        // first step, so index 0 shows it inactive.
        0 -> Text(
            text = "Anterior",
            color = if ((captured as MutableIntState).intValue > 0) {
                AppColors.ActiveText
            } else {
                AppColors.InactiveText
            }
        )
        1 -> Text(
            text = "Anterior",
            color = if ((captured as MutableIntState).intValue > 0) {
                AppColors.ActiveText
            } else {
                AppColors.InactiveText
            }
        )
        else -> {
            // Other kinds require a CategorySection, and only its category's name reaches the
            // header.
            val category = (captured as CategorySection).category
            val categoryName = category.name
            CategoryHeader(categoryName)
        }
    }
}
