/*
 * Lays out two outlined buttons that step a pager back and forward, splitting the row equally by
 * weight. pagerState holds the current step index into steps; only the buttons change it, and
 * their enabled checks keep it inside the list. The label composables read the same states, so
 * enablement and tint follow one rule.
 */
package app.ui.prayer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Previous/next buttons of the prayer step action bar; kind selects which of the two bar instances is built.
@Composable
fun RowScope.PrayerStepActionBarContent(
    kind: Int,
    colors: ButtonColors,
    pagerState: MutableIntState,
    steps: MutableState<List<*>>
) {
    // The branches differ only in the kind forwarded to the labels.
    return when (kind) {
        0 -> {
            // Disabled at index 0, so the decrement cannot go below zero; the end padding spaces
            // it from the next button.
            OutlinedButton(
                onClick = { pagerState.intValue-- },
                modifier = Modifier.weight(1f, fill = true).padding(end = 8.dp),
                enabled = pagerState.intValue > 0,
                shape = RoundedCornerShape(12.dp),
                colors = colors
            ) {
                // pagerState goes in as captured, which meets the MutableIntState cast there.
                NavigationButtonContent(0, pagerState)
            }
            // size - 1 equals lastIndex, matching NextButtonContent's tint: with 4 steps it stops
            // at index 3, and with none the limit is -1 so it stays disabled.
            OutlinedButton(
                onClick = { pagerState.intValue++ },
                modifier = Modifier.weight(1f, fill = true),
                enabled = pagerState.intValue < steps.value.size - 1,
                shape = RoundedCornerShape(12.dp),
                colors = colors
            ) {
                NextButtonContent(0, pagerState, steps)
            }
        }
        else -> {
            OutlinedButton(
                onClick = { pagerState.intValue-- },
                modifier = Modifier.weight(1f, fill = true).padding(end = 8.dp),
                enabled = pagerState.intValue > 0,
                shape = RoundedCornerShape(12.dp),
                colors = colors
            ) {
                NavigationButtonContent(1, pagerState)
            }
            OutlinedButton(
                onClick = { pagerState.intValue++ },
                modifier = Modifier.weight(1f, fill = true),
                enabled = pagerState.intValue < steps.value.size - 1,
                shape = RoundedCornerShape(12.dp),
                colors = colors
            ) {
                NextButtonContent(1, pagerState, steps)
            }
        }
    }
}
