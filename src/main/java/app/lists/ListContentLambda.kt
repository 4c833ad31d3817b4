/*
 * Fills a lazy list with the favourite prayers read from the given state.
 */
package app.lists

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import app.ui2.PrayerCard
import com.velnefen.app.data.model.Prayer

/** The items of the favourites list (kind 3): one card per favourite prayer, heart shown, reporting the click. */
class ListContentLambda(
    @JvmField val favorites: State<*>,
    @JvmField val kind: Int,
    @JvmField val onClick: Function1<*, *>
) : (Any?) -> Any? {
    /**
     * The argument must be the LazyListScope, and the state's value a List of Prayer; anything
     * else throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        (p1 as LazyListScope).items(favorites.value as List<*>) { item ->
            val prayer = item as Prayer
            // The click passes the whole Prayer to onClick; the heart always shows, since every
            // item here is a favourite.
            PrayerCard(prayer = prayer, onClick = { @Suppress("UNCHECKED_CAST") (onClick as (Any?) -> Any?)(prayer) }, isFavorite = true)
        }
        // Unit is the lambda's result.
        return Unit
    }
}
