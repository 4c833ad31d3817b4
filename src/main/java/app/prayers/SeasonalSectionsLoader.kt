package app.prayers

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import app.data.remote.PrayerRemoteSource

/**
 * Loads all seasonal sections by delegating to [CategoryPrayersLoader] for each category.
 *
 * For every returned category a [CategoryPrayersLoader] is
 * instantiated, started with [async], and then awaited via [awaitAll].
 * Categories with an empty prayers list are excluded before the
 * result is committed to [sectionsState]. [expandedState] is then set from
 * [PrayerRemoteSource.getFavoriteIds].
 *
 * @param repository The data source to query.
 * @param sectionsState Receives the finalised list of non-empty [SeasonalSection]s.
 * @param expandedState Receives the ids of the user's favourite prayers (despite its name).
 */
class SeasonalSectionsLoader(
    private val repository: PrayerRemoteSource,
    private val sectionsState: MutableState<List<SeasonalSection>>,
    private val expandedState: MutableState<Set<String>>,
) {
    /**
     * Executes the full load-and-commit cycle within [scope].
     *
     * Categories whose [SeasonalSection.prayers] list is empty after the load
     * cycle are filtered out before the result is written to [sectionsState].
     */
    suspend fun load(scope: CoroutineScope) {
        val categories = repository.getSeasonalSubcategories()
        // Each category gets its own async in scope, so the fetches run at the same time. No
        // categories gives an empty section list.
        val deferredSections = categories.map { category ->
            scope.async {
                CategoryPrayersLoader(category, repository).load()
            }
        }
        // awaitAll keeps the order of the categories, not the order in which they finish. If any
        // fetch fails it throws, and sectionsState keeps its old value.
        val loadedSections = deferredSections.awaitAll()
        sectionsState.value = loadedSections.filter { it.prayers.isNotEmpty() }
        // This runs only after the sections are committed, so if it fails the new sections stay
        // with the old favourite set.
        expandedState.value = repository.getFavoriteIds()
    }
}
