/*
 * Loads one prayer into shared Compose states: the prayer, its favorite flag and an audio URL,
 * with a loading flag around the whole run. The calls run in order, and any throw skips the
 * remaining steps and sets the error message.
 */
package app.prayer

import androidx.compose.runtime.MutableState
import com.velnefen.app.data.model.Prayer
import kotlinx.coroutines.CoroutineScope
import app.data.remote.PrayerRemoteSource

/**
 * Loads prayer metadata, records a view, checks favorite status, and fetches the audio URL.
 * Any failure sets the error message.
 */
internal class PrayerAudioLoader(
    private val loadingState: MutableState<Boolean>,
    private val repository: PrayerRemoteSource,
    private val prayerId: String,
    private val prayerState: MutableState<Prayer?>,
    private val favoriteStateSource: MutableState<Boolean>,
    private val audioPathState: MutableState<String?>,
    private val errorState: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        loadingState.value = true
        try {
            val prayer = repository.getPrayerById(prayerId)
            prayerState.value = prayer
            repository.recordView(prayerId)
            favoriteStateSource.value = repository.isFavorite(prayerId)
            val audioFile = repository.getPrimaryAudio(prayerId)
            // If there is no primary audio, the path stays null; otherwise the file's storage path
            // is turned into a URL.
            audioPathState.value = audioFile?.let { repository.getAudioUrl(it.storagePath) }
        } catch (e: Throwable) {
            errorState.value = "No pudimos cargar esta oración."
        }
        // Reached after both success and failure.
        loadingState.value = false
    }
}
