/*
 * Renders the rosary mysteries as a LazyColumn of PrayerCards read from Compose State. The heart
 * comes from the ids in detailsState, and the badge is looked up in mysteryNames by slug.
 */
package app.prayer2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui2.PrayerCard
import app.ui2.loadingPlaceholder
import com.velnefen.app.data.model.Prayer

/** The rosary's mysteries, each card with the days it is prayed; a click reports the mystery's slug. */
@Composable
fun mysteriesList(
    onSelect: (String) -> Unit,
    loadingState: Boolean,
    rosariesState: State<List<Prayer>>,
    detailsState: State<Set<*>>
) {
    // While loading, only the placeholder is composed and the list is skipped entirely.
    if (loadingState) {
        loadingPlaceholder(Modifier)
        return
    }
    LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(vertical = 8.dp)) {
        // Reading rosariesState.value here recomposes the list when it changes; without explicit
        // keys, cards are keyed by position.
        items(rosariesState.value) { prayer ->
            PrayerCard(
                prayer = prayer,
                onClick = { onSelect(prayer.slug) },
                isFavorite = prayer.id in detailsState.value,
                badge = mysteryNames[prayer.slug]
            )
        }
    }
}
