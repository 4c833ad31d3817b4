/*
 * Renders the next-step button label, tinted by whether the pager index is still before the last
 * step.
 */
package app.ui.prayer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import theme.AppColors

@Composable
fun NextButtonContent(
    kind: Int,
    pagerState: MutableIntState,
    steps: MutableState<List<*>>
) {
    // Both branches produce the same Text, so kind does not change the result. With 3 steps
    // lastIndex is 2: index 1 is active, index 2 inactive; an empty list gives -1, so index 0 is
    // inactive.
    return when (kind) {
        0 -> Text(
            text = "Siguiente",
            color = if (pagerState.intValue < steps.value.lastIndex) {
                AppColors.ActiveText
            } else {
                AppColors.InactiveText
            }
        )
        else -> Text(
            text = "Siguiente",
            color = if (pagerState.intValue < steps.value.lastIndex) {
                AppColors.ActiveText
            } else {
                AppColors.InactiveText
            }
        )
    }
}
