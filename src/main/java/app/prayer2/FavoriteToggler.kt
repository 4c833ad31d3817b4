/*
 * Toggles a prayer's favorite status remotely and mirrors it in Compose state, raising the loading
 * flag during the call.
 */
package app.prayer2

import androidx.compose.runtime.MutableState
import app.data.remote.PrayerRemoteSource

class FavoriteToggler(
    private val loadingState: MutableState<Boolean>,
    private val repository: PrayerRemoteSource,
    private val prayerKey: String,
    private val favoriteState: MutableState<Boolean>
) {
    suspend fun toggle() {
        loadingState.value = true
        try {
            if (favoriteState.value as Boolean) {
                repository.removeFavorite(prayerKey)
            } else {
                repository.addFavorite(prayerKey)
            }
            // Flipped only after the remote call returns, so a failure leaves the old value: true
            // stays true if removal throws.
            favoriteState.value = !(favoriteState.value as Boolean)
        } catch (e: Throwable) {
            // Los errores se ignoran; el indicador de carga se apaga igualmente
        }
        loadingState.value = false
    }
}
