/*
 * Draws the day button's label inside a Row by delegating to a shared lambda class.
 */
package components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui2.FavoritesLambda
import talretro.PrayerViewModel

/** The day button's label: "Completada" once every day is marked, else "Marcar día" (ui2's FavoritesLambda kind 2). */
@Composable
fun RowScope.StepButtonLabel(viewModel: PrayerViewModel, completedDays: MutableState<Set<Int>>) {
    // The unchecked cast lets FavoritesLambda run as a composable with this row as its receiver.
    @Suppress("UNCHECKED_CAST")
    (FavoritesLambda(viewModel, 2, completedDays) as @Composable RowScope.() -> Unit).invoke(this)
}
