/*
 * Marks the current novena day as done, saves the new progress remotely, and then either shows a
 * completion message or advances the day. The class wraps the same call as a launch block.
 */
package talretro

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import app.data.remote.PrayerRemoteSource

suspend fun updateProgress(
    viewModel: PrayerViewModel,
    remoteSource: PrayerRemoteSource,
    prayerId: String,
    stateHolder: MutableState<Set<Int>>,
    stateHolder2: MutableIntState,
    stateHolder3: MutableState<String?>
) {
    val currentCompleted = stateHolder.value
    val currentDay = stateHolder2.intValue
    // Set union, so marking a day that is already completed does not raise the count.
    val updated = currentCompleted + currentDay
    val list = updated.toList()
    val totalDays = viewModel.totalDays
    // Completion counts distinct completed days, not the day number. For example, with 9 total
    // days, completed {1,2} and day 3 give 3 entries, so the status stays "in_progress" and day 4
    // is saved.
    val completeFlag = if (list.size >= totalDays) 1 else 0
    val totalDays2 = viewModel.totalDays
    val nextDay = currentDay + 1
    val clampedNextDay = if (nextDay > totalDays2) totalDays2 else nextDay
    val savedDay = if (completeFlag != 0) totalDays2 else clampedNextDay
    val status = if (completeFlag == 0) "in_progress" else "completed"
    remoteSource.saveNovenaProgress(prayerId, savedDay, list, status)
    // Local state is written only after the save returns.
    stateHolder.value = list.toSet()
    if (completeFlag != 0) {
        val periodName = viewModel.periodName
        val lowerName = periodName.lowercase()
        stateHolder3.value = "Has completado esta $lowerName."
    } else if (stateHolder2.intValue < totalDays) {
        stateHolder2.intValue = stateHolder2.intValue + 1
    }
}

/** The launch block ui2 marks a day with; the trailing continuation is not used. */
class UpdateProgressCoroutine(
    private val viewModel: PrayerViewModel,
    private val remoteSource: PrayerRemoteSource,
    private val prayerId: String,
    private val completedState: MutableState<Set<Int>>,
    private val dayState: MutableIntState,
    private val messageState: MutableState<String?>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        updateProgress(viewModel, remoteSource, prayerId, completedState, dayState, messageState)
}
