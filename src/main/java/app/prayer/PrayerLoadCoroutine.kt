/*
 * Runs as a coroutine body that writes a category's prayers and the favourite ids from
 * PrayerRemoteSource into Compose states. The star-typed states are cast once at construction,
 * then used in a fixed order: flag on, fetch prayers, fetch favourites, flags off.
 */
package app.prayer

import androidx.compose.runtime.MutableState
import app.data.remote.PrayerRemoteSource
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The launch block that reloads a category's prayer list (ui2's ActionDispatcher, mode 2), in the
 * way SeasonalRefreshJob reloads the seasonal sections: a forced load sets the refreshing flag,
 * otherwise the loading flag is set while the list is empty; both are cleared afterwards. The list
 * becomes the category's prayers, or the prayers passed in when the category has none; then the
 * favourite ids are read. Failures are swallowed. The trailing continuation is not used.
 */
@Suppress("UNCHECKED_CAST")
class PrayerLoadCoroutine(
    private val force: Boolean,
    refreshingState: MutableState<*>,
    prayersState: MutableState<*>,
    loadingState: MutableState<*>,
    private val categorySlug: String,
    private val passedPrayers: List<*>,
    private val repository: PrayerRemoteSource,
    favoriteIdsState: MutableState<*>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * These casts are unchecked, so a state holding another type fails only when its value is read
     * or written.
     */
    private val refreshingState = refreshingState as MutableState<Boolean>
    private val prayersState = prayersState as MutableState<List<*>>
    private val loadingState = loadingState as MutableState<Boolean>
    private val favoriteIdsState = favoriteIdsState as MutableState<Set<String>>

    override suspend fun invoke(scope: CoroutineScope) {
        // A non-forced reload over a list that already has items sets no flag, so the old list
        // stays visible with no spinner.
        if (force) {
            refreshingState.value = true
        } else if (prayersState.value.isEmpty()) {
            loadingState.value = true
        }
        // If the prayer fetch throws, both states keep their values; if only the favourite fetch
        // throws, the new list stays. runCatching also catches cancellation, so the flags below
        // are still cleared.
        runCatching {
            prayersState.value = repository.getCategoryPrayers(categorySlug).ifEmpty { passedPrayers }
            favoriteIdsState.value = repository.getFavoriteIds()
        }
        loadingState.value = false
        refreshingState.value = false
    }
}
