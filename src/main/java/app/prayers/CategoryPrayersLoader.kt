package app.prayers

import com.velnefen.app.data.model.PrayerCategory
import app.data.remote.PrayerRemoteSource

/**
 * Fetches prayers for a single [PrayerCategory] from the repository
 * and wraps them in a [SeasonalSection].
 *
 * @param category   The category whose slug is queried.
 * @param repository The data source to query.
 */
class CategoryPrayersLoader(
    private val category: PrayerCategory,
    private val repository: PrayerRemoteSource,
) {
    /**
     * Loads all prayers for this category and returns a [SeasonalSection]
     * pairing them with the category. The result may contain an
     * empty prayers list; callers should filter empties before display.
     */
    suspend fun load(): SeasonalSection {
        // Nothing is caught here, so a failed fetch leaves load() as an exception.
        val prayers = repository.getCategoryPrayers(category.slug)
        // An empty list is kept as is; SeasonalSectionsLoader drops such sections.
        return SeasonalSection(category, prayers)
    }
}
