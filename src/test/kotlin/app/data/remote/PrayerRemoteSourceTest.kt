package app.data.remote

import com.velnefen.app.data.model.PrayerType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import supabase.SupabaseClientHolder
import supabase.backend.SupabaseStandIn

@RunWith(RobolectricTestRunner::class)
class PrayerRemoteSourceTest {
    private val source = PrayerRemoteSource()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        SupabaseStandIn.start(app)
        SupabaseClientHolder.init(app)
    }

    @Test
    fun readsSeededPrayersAndSteps() = runBlocking {
        val novenas = source.getCategoryPrayers("novenas")
        // The category's two seeded novenas come back in this order, each with its category
        // attached.
        assertEquals(listOf("novena-divina-misericordia", "novena-espiritu-santo"), novenas.map { it.slug })
        assertEquals("novenas", novenas[0].category?.slug)
        assertEquals(9, novenas[0].totalDays)
        // An unknown category yields an empty list rather than an error.
        assertEquals(emptyList<Any>(), source.getCategoryPrayers("no-such-category"))
        // Seeded out of order; order_index first, step_number within equal order_index.
        val examen = source.getPrayerBySlug("examen-de-conciencia")!!
        assertEquals(PrayerType.GUIDED, examen.prayerType)
        // The five steps come back numbered 1 to 5 even though they were seeded out of order.
        assertEquals(listOf(1, 2, 3, 4, 5), source.getPrayerSteps(examen.id).map { it.stepNumber })
        assertNull(source.getPrayerBySlug("oracion-por-los-difuntos")) // inactive
    }
}
