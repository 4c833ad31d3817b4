/*
 * Starts a novena for one prayer by saving day 1 as the only completed day, with status
 * "in_progress", and then setting the Compose day and completed-days state to match. The class
 * hands the same call to a launch as a suspend lambda over a CoroutineScope.
 */
package talretro

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import app.data.remote.PrayerRemoteSource

suspend fun startNovena(
    remoteSource: PrayerRemoteSource,
    prayerId: String,
    dayState: MutableIntState,
    completedState: MutableState<Set<Int>>
) {
    // The remote save comes first, so if it throws, the day and completed-days state below are
    // left unchanged.
    remoteSource.saveNovenaProgress(prayerId, 1, listOf(1), "in_progress")
    dayState.intValue = 1
    val completed = setOf(1)
    completedState.value = completed
}

/** The launch block ui2 starts a novena with; the trailing continuation is not used. */
class NovenaStartCoroutine(
    private val remoteSource: PrayerRemoteSource,
    private val prayerId: String,
    private val dayState: MutableIntState,
    private val completedState: MutableState<Set<Int>>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = startNovena(remoteSource, prayerId, dayState, completedState)
}
