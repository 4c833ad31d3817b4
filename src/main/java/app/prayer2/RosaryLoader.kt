package app.prayer2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import app.data.remote.PrayerRemoteSource
import com.velnefen.app.data.model.Prayer

class RosaryLoader(
    private val repository: PrayerRemoteSource,
    private val rosaryStateHolder: MutableState<List<Prayer>>,
    private val setState: MutableState<Set<*>>,
    private val loadingState: MutableState<Boolean>
) {
    suspend fun load() {
        try {
            val prayers = repository.getCategoryPrayers("rosary")
            rosaryStateHolder.value = prayers

            // Runs only after the prayers are published, so a failure here still leaves the list
            // shown.
            val loaded = repository.getFavoriteIds()

            setState.value = loaded

        } catch (e: Throwable) {
            // Los errores se ignoran; el indicador de carga se apaga igualmente
        }
        // Cleared whether loading succeeded or threw; a cancellation then goes on to the caller.
        loadingState.value = false
        currentCoroutineContext().ensureActive()
    }
}
