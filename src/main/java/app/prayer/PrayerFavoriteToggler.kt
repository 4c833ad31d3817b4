/*
 * Toggles the loaded prayer's favorite status on the remote source and mirrors it in local state,
 * with the loading flag set for the duration.
 */
package app.prayer

import androidx.compose.runtime.MutableState
import com.velnefen.app.data.model.Prayer
import kotlinx.coroutines.CoroutineScope
import app.data.remote.PrayerRemoteSource

/**
 * Adds or removes the prayer from favorites and flips the local state.
 */
internal class PrayerFavoriteToggler(
    private val loadingState: MutableState<Boolean>,
    private val prayerState: MutableState<Prayer?>,
    private val favoriteState: MutableState<Boolean>,
    private val repository: PrayerRemoteSource,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        loadingState.value = true
        // If no prayer is loaded, nothing is sent, though loading still flips on and off.
        prayerState.value?.let { prayer ->
            try {
                if (favoriteState.value) {
                    repository.removeFavorite(prayer.id)
                } else {
                    repository.addFavorite(prayer.id)
                }
                // Flipped only after the remote call returns, so a failed call leaves the flag as
                // it was.
                favoriteState.value = !favoriteState.value
            } catch (e: Throwable) {
                // Failures are ignored
            }
        }
        loadingState.value = false
    }
}
