/*
 * Loads seasonal prayer sections and shows them as one scrolling list. loadSeasonalPrayers and the
 * pull-to-refresh action both run SeasonalRefreshJob on the same states, passing false for the
 * first load and true for a pull. SeasonalPrayerContent redraws from those states.
 */
package app.ui.seasonal

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data.remote.PrayerRemoteSource
import app.prayers.SeasonalRefreshJob
import app.prayers.SeasonalSection
import app.ui.prayer.NavigationButtonContent
import app.ui.prayerlist.prayerRoute
import app.ui2.PrayerCard
import app.ui2.loadingPlaceholder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Loads the seasonal sections and the favourite ids. */
fun loadSeasonalPrayers(
    scope: CoroutineScope,
    isRefreshing: MutableState<Boolean>,
    sections: MutableState<List<SeasonalSection>>,
    isLoading: MutableState<Boolean>,
    repository: PrayerRemoteSource,
    favoriteIds: MutableState<Set<String>>
) {
    // The job runs inside a new coroutine of the caller's scope, so this returns at once and the
    // job ends with the scope.
    scope.launch { SeasonalRefreshJob(false, isRefreshing, sections, isLoading, repository, favoriteIds).refresh() }
}

/** Each seasonal category's header and prayer cards; pulling the list down refreshes it. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SeasonalPrayerContent(
    scope: CoroutineScope,
    isLoading: MutableState<Boolean>,
    sections: MutableState<List<SeasonalSection>>,
    isRefreshing: MutableState<Boolean>,
    repository: PrayerRemoteSource,
    favoriteIds: MutableState<Set<String>>,
    onOpenRoute: (String) -> Unit
) {
    // While loading, the spinner replaces both the list and the refresh box.
    if (isLoading.value) {
        loadingPlaceholder(Modifier)
        return
    }
    // Each pull starts a fresh job. The indicator reads isRefreshing, the same state object the
    // job receives.
    PullToRefreshBox(
        isRefreshing = isRefreshing.value,
        onRefresh = {
            scope.launch { SeasonalRefreshJob(true, isRefreshing, sections, isLoading, repository, favoriteIds).refresh() }
        }
    ) {
        LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(vertical = 8.dp)) {
            // One flat LazyColumn: each section adds its header item and then one item per prayer,
            // so all sections scroll together.
            for (section in sections.value) {
                item { NavigationButtonContent(2, section) }
                // The route is worked out at click time from the prayer's type, and the heart
                // shows when the prayer's id is in the favourite set.
                items(section.prayers) { prayer ->
                    PrayerCard(
                        prayer = prayer,
                        onClick = { onOpenRoute(prayerRoute(prayer)) },
                        isFavorite = prayer.id in favoriteIds.value
                    )
                }
            }
        }
    }
}
