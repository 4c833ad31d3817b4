/*
 * Loads the favourite prayers once per composition into remembered state and shows a placeholder
 * until the load ends. It then passes the list to FavoritesLambda as the Box content.
 */
package app.ui.favorites

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.data.remote.PrayerRemoteSource
import app.ui2.FavoritesLambda
import app.ui2.loadingPlaceholder
import com.velnefen.app.data.model.Prayer

/** The favourites tab: the user's favourite prayers, newest first, through ui2's favourites body (kind 1). */
@Composable
fun FavoritesContent(onPrayer: (Prayer) -> Unit) {
    // remember keeps one repository per composition, so recomposing does not create a new one.
    val repository = remember { PrayerRemoteSource() }
    val favorites = remember { mutableStateOf<List<Prayer>>(emptyList()) }
    val isLoading = remember { mutableStateOf(true) }
    // Read each time the tab is shown, so hearts set elsewhere appear here.
    LaunchedEffect(Unit) {
        // On failure the list stays empty and the flag below is still cleared, so the tab shows an
        // empty list instead of loading forever.
        runCatching { favorites.value = repository.getFavoritePrayers() }
        isLoading.value = false
    }
    if (isLoading.value) {
        loadingPlaceholder(Modifier)
        return
    }
    @Suppress("UNCHECKED_CAST")
    Box(Modifier.fillMaxSize(), content = FavoritesLambda(onPrayer, 1, favorites) as @Composable BoxScope.() -> Unit)
}
