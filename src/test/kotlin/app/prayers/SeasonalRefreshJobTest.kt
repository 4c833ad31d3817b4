package app.prayers

import androidx.compose.runtime.mutableStateOf
import app.data.remote.PrayerRemoteSource
import com.velnefen.app.data.model.PrayerCategory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import supabase.SupabaseClientHolder
import supabase.backend.SupabaseStandIn

@RunWith(RobolectricTestRunner::class)
class SeasonalRefreshJobTest {
    private val repository = PrayerRemoteSource()

    @Before
    fun setUp() {
        SupabaseStandIn.start(RuntimeEnvironment.getApplication())
        SupabaseClientHolder.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun loadsACategoryAndTheSeasonalSections() = runBlocking {
        val novenas = CategoryPrayersLoader(PrayerCategory("x", slug = "novenas"), repository).load()
        assertEquals(listOf("novena-divina-misericordia", "novena-espiritu-santo"), novenas.prayers.map { it.slug })

        val refreshing = mutableStateOf(false)
        val sections = mutableStateOf(emptyList<SeasonalSection>())
        val empty = mutableStateOf(false)
        val expanded = mutableStateOf(setOf("stale"))
        SeasonalRefreshJob(false, refreshing, sections, empty, repository, expanded).refresh()
        // The inactive "pascua" subcategory is left out; each section keeps its category's prayers.
        assertEquals(listOf("adviento", "christmas", "cuaresma"), sections.value.map { it.category.slug })
        assertEquals(listOf("oracion-de-nochebuena", "bendicion-del-pesebre"), sections.value[1].prayers.map { it.slug })
        assertEquals(emptySet<String>(), expanded.value) // signed out: no favourites
        assertEquals(false to false, empty.value to refreshing.value)
    }
}
