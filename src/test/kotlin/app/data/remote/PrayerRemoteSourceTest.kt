package app.data.remote

import com.velnefen.app.data.model.PrayerType
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.exception.AuthRestException
import io.github.jan.supabase.auth.providers.builtin.Email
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
    private val auth get() = SupabaseClientHolder.client.auth

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        SupabaseStandIn.start(app)
        SupabaseClientHolder.init(app)
    }

    private fun signedIn(block: suspend () -> Unit) = runBlocking {
        auth.signInWith(Email) { email = "maria@example.com"; password = "Rosario2024" }
        try { block() } finally { auth.signOut() }
    }

    @Test
    fun readsSeededPrayersAndSteps() = runBlocking {
        val novenas = source.getCategoryPrayers("novenas")
        assertEquals(listOf("novena-divina-misericordia", "novena-espiritu-santo"), novenas.map { it.slug })
        assertEquals("novenas", novenas[0].category?.slug)
        assertEquals(9, novenas[0].totalDays)
        assertEquals(emptyList<Any>(), source.getCategoryPrayers("no-such-category"))
        // Seeded out of order; order_index first, step_number within equal order_index.
        val examen = source.getPrayerBySlug("examen-de-conciencia")!!
        assertEquals(PrayerType.GUIDED, examen.prayerType)
        assertEquals(listOf(1, 2, 3, 4, 5), source.getPrayerSteps(examen.id).map { it.stepNumber })
        assertNull(source.getPrayerBySlug("oracion-por-los-difuntos")) // inactive
    }

    @Test
    fun signedInUserAddsAndRemovesFavourite() = signedIn {
        // Newest first; the favourite whose prayer is inactive is dropped.
        assertEquals(listOf("novena-divina-misericordia", "ave-maria"), source.getFavoritePrayers().map { it.slug })
        val padreNuestro = source.getPrayerBySlug("padre-nuestro")!!
        source.addFavorite(padreNuestro.id)
        assertEquals(listOf("padre-nuestro", "novena-divina-misericordia", "ave-maria"), source.getFavoritePrayers().map { it.slug })
        source.removeFavorite(padreNuestro.id)
        assertEquals(false, source.isFavorite(padreNuestro.id))
    }

    @Test
    fun wrongPasswordIsRefused() = runBlocking {
        val error = runCatching { auth.signInWith(Email) { email = "maria@example.com"; password = "wrong-password" } }.exceptionOrNull()
        assertEquals("invalid_credentials", (error as AuthRestException).error)
        assertNull(auth.currentUserOrNull())
        assertEquals(emptySet<String>(), source.getFavoriteIds())
    }

    @Test
    fun filtersOrderAndLimitPickTheRightRows() = signedIn {
        val novena = source.getPrayerBySlug("novena-divina-misericordia")!!
        // Two rows are in progress: the one started last wins; the completed one never does.
        assertEquals(4, source.getInProgressNovena(novena.id)?.currentDay)
        // Active subcategories of "seasonal" by order_index; the inactive "pascua" is left out.
        assertEquals(listOf("adviento", "christmas", "cuaresma"), source.getSeasonalSubcategories().map { it.slug })
    }
}
