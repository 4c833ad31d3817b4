/*
 * Toggles a prayer's favorite status remotely based on the current local value, with loadFlag true
 * for the duration.
 */
package talretro

import androidx.compose.runtime.MutableState
import app.data.remote.PrayerRemoteSource

suspend fun toggleFlag(
    loadFlag: MutableState<Boolean>,
    remoteSource: PrayerRemoteSource,
    prayerId: String,
    stateHolder: MutableState<Boolean>
) {
    loadFlag.value = true
    // Failures are ignored; the flag is cleared either way.
    runCatching {
        val isFlag = stateHolder.value
        if (isFlag) {
            remoteSource.removeFavorite(prayerId)
        } else {
            remoteSource.addFavorite(prayerId)
        }
        // Reached only if the remote call returns, so a failed call leaves the local value
        // unchanged.
        stateHolder.value = !stateHolder.value
    }
    loadFlag.value = false
}
