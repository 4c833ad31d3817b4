/*
 * Fills the given Compose states with a prayer, its steps, bookmark status and primary audio URL,
 * and records a view, while isLoading is raised.
 */
package app.ui.prayer

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

import app.data.remote.PrayerRemoteSource

import com.velnefen.app.data.model.Prayer
import com.velnefen.app.data.model.PrayerAudio

internal suspend fun loadPrayer(
    isLoading: MutableState<Boolean>,
    repository: PrayerRemoteSource,
    prayerId: String,
    prayer: MutableState<Prayer?>,
    steps: MutableState<List<*>>,
    isBookmarked: MutableState<Boolean>,
    remoteAudioUrl: MutableState<String?>
) {
    isLoading.value = true
    // Any failure is swallowed; the loading flag is cleared either way, and a cancellation then goes
    // on to the caller.
    runCatching {
        // Calls run in order and a throw skips the rest: if getPrayerSteps fails, prayer is set
        // but no view is recorded and the later states keep their values.
        prayer.value = repository.getPrayerById(prayerId)
        steps.value = repository.getPrayerSteps(prayerId)
        repository.recordView(prayerId)
        isBookmarked.value = repository.isFavorite(prayerId)

        val primaryAudio: PrayerAudio? = repository.getPrimaryAudio(prayerId)
        // Stays null without a primary audio or storagePath.
        remoteAudioUrl.value = primaryAudio?.storagePath
            ?.let { repository.getAudioUrl(it) }
    }
    isLoading.value = false
    currentCoroutineContext().ensureActive()
}
