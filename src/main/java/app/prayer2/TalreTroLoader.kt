/*
 * Fetches a prayer by its slug, then its steps, records a view, and fetches its favorite flag and
 * audio URL, writing each into Compose state as it arrives. The loading flag is raised first and
 * cleared at the end even when a step throws. State set before a failure stays, and later state
 * keeps its old value.
 */
package app.prayer2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import app.data.remote.PrayerRemoteSource
import com.velnefen.app.data.model.Prayer
import com.velnefen.app.data.model.PrayerStep

class TalreTroLoader(
    private val loadingState: MutableState<Boolean>,
    private val repository: PrayerRemoteSource,
    private val prayerKey: String,
    private val talreTroState: MutableState<Prayer?>,
    private val prayerListHolder: MutableState<List<PrayerStep>>,
    private val favoriteHolder: MutableState<Boolean>,
    private val audioStateHolder: MutableState<String?>
) {
    suspend fun load() {
        loadingState.value = true
        try {
            val prayer = repository.getPrayerBySlug(prayerKey)
            talreTroState.value = prayer
            // The follow-up calls run only when the fetched prayer has an id; a null prayer or id
            // leaves steps, favorite and audio unchanged.
            talreTroState.value?.id?.let { prayerId ->
                // Cargar pasos
                val steps = repository.getPrayerSteps(prayerId)
                prayerListHolder.value = steps

                // Registrar vista
                repository.recordView(prayerId)

                // Verificar favorito
                val isFav = repository.isFavorite(prayerId)
                favoriteHolder.value = isFav

                // Obtener audio
                val audio = repository.getPrimaryAudio(prayerId)
                // No primary audio yields a null URL, which clears any earlier value.
                val url = audio?.let { repository.getAudioUrl(it.storagePath) }
                audioStateHolder.value = url
            }
        } catch (e: Throwable) {
            // Los errores se ignoran; el indicador de carga se apaga igualmente
        }
        loadingState.value = false
        // Una cancelación sigue hacia quien llama, ya con el indicador apagado
        currentCoroutineContext().ensureActive()
    }
}
