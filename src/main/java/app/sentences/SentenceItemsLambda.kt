/*
 * Serves as the LazyListScope content lambda of a prayer list, adding one PrayerCard per prayer
 * and sending clicks through a loosely typed callback.
 */
package app.sentences

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.ui2.PrayerCard
import com.velnefen.app.data.model.Prayer

/**
 * The items of the prayer list (kind 0): one card per prayer, reporting the clicked prayer. A card
 * shows the heart when [favorites] holds a collection containing the prayer's id.
 */
class SentenceItemsLambda(
    @JvmField val prayers: List<Any?>,
    @JvmField val onClick: Function1<*, *>,
    @JvmField val favorites: MutableState<*>,
    @JvmField val kind: Int
) : (Any?) -> Any? {
    /**
     * p1 must be a LazyListScope and every element a Prayer, or the casts throw.
     */
    override fun invoke(p1: Any?): Any? {
        (p1 as LazyListScope).items(prayers) { item ->
            val prayer = item as Prayer
            // Only a Collection in favorites is checked; any other value, or null, shows no heart.
            PrayerCard(
                prayer = prayer,
                onClick = { @Suppress("UNCHECKED_CAST") (onClick as (Any?) -> Any?)(prayer) },
                isFavorite = (favorites.value as? Collection<*>)?.contains(prayer.id) == true
            )
        }
        return Unit
    }
}
