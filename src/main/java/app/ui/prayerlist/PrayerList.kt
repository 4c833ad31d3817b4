/*
 * Navigation routes and content for a category's prayer list. prayerRoute picks the destination
 * for each prayer type, loadPrayerList starts the load coroutine in the caller's scope, and
 * PrayerListContent draws from the states that load writes. All of them share the MutableState
 * objects passed in, so the loader and the screen must get the same instances for the list,
 * spinner and favourites to agree.
 */
package app.ui.prayerlist

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.data.remote.PrayerRemoteSource
import app.prayer.PrayerLoadCoroutine
import app.ui2.ActionDispatcher
import app.ui2.SentenceListLambda
import app.ui2.loadingPlaceholder
import com.velnefen.app.data.model.Prayer
import com.velnefen.app.data.model.PrayerType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The screen a prayer opens on: day tracker for novenas and treintenas, the mystery for the rosary, else its steps. */
fun prayerRoute(prayer: Prayer): String = when (prayer.prayerType) {
    // Day-tracked devotions are addressed by id plus the enum name, e.g. progress/42/NOVENA for id
    // 42; the other routes use the slug.
    PrayerType.NOVENA, PrayerType.TREINTENA -> "progress/${prayer.id}/${prayer.prayerType.name}"
    PrayerType.ROSARY -> "rosary/${prayer.slug}"
    else -> "prayer/${prayer.slug}"
}

/** Loads a category's prayers (the passed ones when it has none) and the favourite ids. */
fun loadPrayerList(
    scope: CoroutineScope,
    isRefreshing: MutableState<Boolean>,
    prayers: MutableState<List<Prayer>>,
    isLoading: MutableState<Boolean>,
    categorySlug: String,
    passedPrayers: List<Prayer>,
    repository: PrayerRemoteSource,
    favoriteIds: MutableState<Set<String>>
) {
    // launch returns without waiting and nothing is returned, so results can only come back
    // through the states passed in; the coroutine is cancelled with the scope.
    scope.launch(
        block = PrayerLoadCoroutine(
            false, isRefreshing, prayers, isLoading, categorySlug, passedPrayers, repository, favoriteIds, null
        )
    )
}

/** The prayer list: a spinner while loading, then ui2's list body; pulling it down reloads the list. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PrayerListContent(
    scope: CoroutineScope,
    categorySlug: String,
    passedPrayers: List<Prayer>,
    isLoading: MutableState<Boolean>,
    prayers: MutableState<List<Prayer>>,
    isRefreshing: MutableState<Boolean>,
    repository: PrayerRemoteSource,
    favoriteIds: MutableState<Set<String>>,
    onPrayer: (Prayer) -> Unit
) {
    // While loading, the spinner replaces the whole screen, pull-to-refresh included. The remember
    // below is skipped during that time, so the query state is created anew after each load.
    if (isLoading.value) {
        loadingPlaceholder(Modifier)
        return
    }
    // No search field feeds this list, so the query stays blank.
    val query = remember { mutableStateOf("") }
    // SentenceListLambda becomes the box content through an unchecked cast. It gets the prayers as
    // they are in this composition, so a new list reaches it by recomposition when prayers
    // changes. Refreshing goes through ActionDispatcher with the same states the first load used.
    @Suppress("UNCHECKED_CAST")
    PullToRefreshBox(
        isRefreshing = isRefreshing.value,
        onRefresh = ActionDispatcher(
            scope, isRefreshing, prayers, isLoading, categorySlug, passedPrayers, repository, favoriteIds
        ),
        content = SentenceListLambda(prayers.value, onPrayer, query, favoriteIds) as @Composable BoxScope.() -> Unit
    )
}
