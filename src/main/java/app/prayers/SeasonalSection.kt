package app.prayers

import com.velnefen.app.data.model.Prayer
import com.velnefen.app.data.model.PrayerCategory

/** Data class holding loaded prayers for a single seasonal category. */
data class SeasonalSection(val category: PrayerCategory, val prayers: List<Prayer>)
