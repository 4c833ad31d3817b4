package app.prayers

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import app.data.remote.PrayerRemoteSource

/**
 * Orchestrates a seasonal-content refresh.
 *
 * On a [force] refresh the job sets [refreshingState] to `true`. Otherwise it
 * checks whether [sectionsState] is empty and, if so, sets [emptyState] to `true`.
 * After the load cycle ends, successfully or not, both flags are cleared.
 *
 * @param force Whether this is an explicit refresh.
 * @param refreshingState Set while a forced refresh runs.
 * @param sectionsState Live view of the current section list.
 * @param emptyState Set while loading with no sections present.
 * @param repository Source of prayer data (passed to the loader).
 * @param expandedState Passed to the loader, which fills it with the favourite prayer ids.
 */
class SeasonalRefreshJob(
    private val force: Boolean,
    private val refreshingState: MutableState<Boolean>,
    private val sectionsState: MutableState<List<SeasonalSection>>,
    private val emptyState: MutableState<Boolean>,
    private val repository: PrayerRemoteSource,
    private val expandedState: MutableState<Set<String>>,
) {
    /**
     * Runs the full refresh cycle.
     *
     * When [force] is `true`, [refreshingState] is set to `true` before the
     * load starts. Otherwise [emptyState] is set to `true` only if the
     * current [sectionsState] is empty. Both flags are cleared afterwards.
     */
    suspend fun refresh() {
        if (force) {
            refreshingState.value = true
        } else {
            // A refresh that is not forced, with sections already shown, sets neither flag.
            if (sectionsState.value.isEmpty()) {
                emptyState.value = true
            }
        }

        // Any failure is swallowed; the flags below are cleared either way.
        runCatching {
            // coroutineScope waits for every async child and cancels the rest once one fails. That
            // failure then reaches runCatching.
            coroutineScope {
                SeasonalSectionsLoader(
                    repository = repository,
                    sectionsState = sectionsState,
                    expandedState = expandedState,
                ).load(this)
            }
        }

        // runCatching also catches CancellationException, so the flags are reset even when the
        // caller is cancelled; the cancellation then goes on to the caller.
        emptyState.value = false
        // Both flags are cleared every time, even one this call did not set.
        refreshingState.value = false
        currentCoroutineContext().ensureActive()
    }
}
