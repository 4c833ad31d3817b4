/*
 * Helpers for the devotion progress screen. The extension properties read the day count and period
 * name straight from PrayerViewModel under the DevotionKind alias. A chip label shows a day
 * number, and restartDevotion hands its dialog flag, repository and day states to TtsStopAction.
 */
package app.ui.progress

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.data.remote.PrayerRemoteSource
import app.ui2.TtsStopAction
import kotlinx.coroutines.CoroutineScope
import talretro.PrayerViewModel

/** The devotion a progress screen tracks: a novena (9 days) or a treintena (30 days). */
typealias DevotionKind = PrayerViewModel

val DevotionKind.days: Int get() = totalDays

val DevotionKind.displayName: String get() = periodName

/** A day chip's label: the day's number. */
@Composable
fun DayChipLabel(day: Int) {
    Text(day.toString())
}

/** Closes the reset dialog and starts the devotion again from day 1 (ui2's TtsStopAction, novena branch). */
fun restartDevotion(
    scope: CoroutineScope,
    showResetDialog: MutableState<Boolean>,
    repository: PrayerRemoteSource,
    prayerId: String,
    currentDay: MutableIntState,
    completedDays: MutableState<Set<Int>>
) {
    // The action is built and run in one step through d(), and no reference to it is kept.
    TtsStopAction(scope, showResetDialog, repository, prayerId, currentDay, completedDays, 2).d()
}
