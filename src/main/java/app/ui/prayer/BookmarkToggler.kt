/*
 * Flips a prayer's bookmark on the remote source and mirrors it in Compose state, keeping
 * isLoading raised meanwhile.
 */
package app.ui.prayer

import androidx.compose.runtime.MutableState

import app.data.remote.PrayerRemoteSource

internal suspend fun toggleBookmark(
    isLoading: MutableState<Boolean>,
    repository: PrayerRemoteSource,
    prayerId: String,
    isBookmarked: MutableState<Boolean>
) {
    isLoading.value = true
    // Any failure is swallowed; the loading flag is cleared either way.
    runCatching {
        if (isBookmarked.value) {
            repository.removeFavorite(prayerId)
        } else {
            repository.addFavorite(prayerId)
        }
        // Flipped only after the remote call returns, so a call that throws leaves the flag as it
        // was.
        isBookmarked.value = !isBookmarked.value
    }
    isLoading.value = false
}
