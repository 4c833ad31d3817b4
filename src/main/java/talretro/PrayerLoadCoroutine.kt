/*
 * Loads the data a prayer screen shows: the prayer, its steps, favorite status, a playable audio
 * URL and any in-progress novena. The remote calls run in sequence, and each result goes into its
 * own Compose state holder as it arrives while loadFlag is true. A view is recorded after the
 * steps load.
 */
package talretro

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.velnefen.app.data.model.Prayer
import com.velnefen.app.data.model.PrayerStep
import app.data.remote.PrayerRemoteSource

suspend fun loadPrayer(
    loadFlag: MutableState<Boolean>,
    remoteSource: PrayerRemoteSource,
    prayerId: String,
    stateHolder: MutableState<Prayer?>,
    stateHolder2: MutableState<List<PrayerStep>>,
    stateHolder3: MutableState<Boolean>,
    stateHolder4: MutableState<String?>,
    stateHolder5: MutableIntState,
    stateHolder6: MutableState<Set<Int>>
) {
    loadFlag.value = true
    // Any failure stops the loading silently; the flag is cleared either way.
    runCatching {
        // Because the calls run in order, a failure partway through keeps the states already
        // written and skips every later one.
        val prayer = remoteSource.getPrayerById(prayerId)
        stateHolder.value = prayer
        val steps = remoteSource.getPrayerSteps(prayerId)
        stateHolder2.value = steps
        remoteSource.recordView(prayerId)
        val isFavorite = remoteSource.isFavorite(prayerId)
        stateHolder3.value = isFavorite
        val audio = remoteSource.getPrimaryAudio(prayerId)
        // With no primary audio the URL stays null; otherwise the remote source turns the file's
        // storage path into a URL.
        val audioUrl = audio?.let { audioFile ->
            remoteSource.getAudioUrl(audioFile.storagePath)
        }
        stateHolder4.value = audioUrl
        val novenaProgress = remoteSource.getInProgressNovena(prayerId)
        // With no novena in progress, the day and completed-days states keep the values they
        // already had.
        novenaProgress?.let { progress ->
            stateHolder5.intValue = progress.currentDay
            val completed = progress.completedDays.toSet()
            stateHolder6.value = completed
        }
    }
    loadFlag.value = false
}
