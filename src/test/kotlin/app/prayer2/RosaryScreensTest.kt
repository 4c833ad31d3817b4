package app.prayer2

import androidx.compose.runtime.mutableStateOf
import app.ui.ScreenDriver
import app.ui.ScreenDriver.Companion.id
import app.ui.ScreenDriver.Companion.signedIn
import app.ui.ScreenDriver.Companion.source
import app.ui.favorites.FavoritesContent
import com.velnefen.app.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RosaryScreensTest {
    @Before
    fun setUp() = ScreenDriver.startBackend()

    @Test
    fun rosaryMenuShowsTheMysteriesWithTheirDaysAndOpensOne() {
        // A null key shows the menu and a key shows TalreTro for it, so selecting a mystery swaps
        // the screen by recomposition.
        val mystery = mutableStateOf<String?>(null)
        val screen = ScreenDriver {
            val key = mystery.value
            if (key == null) MysteriesMenu(onBack = {}, onSelect = { mystery.value = it }) else TalreTro(key, onBack = {})
        }
        screen.waitForText("Santo Rosario", "Misterios Gozosos", "Misterios Dolorosos", "Misterios Gloriosos", "Misterios Luminosos")
        // Keeping only texts found among mysteryNames' values leaves the day labels, in on-screen
        // order.
        assertEquals(listOf("Lunes y sábado", "Martes y viernes", "Miércoles y domingo", "Jueves"),
            screen.texts().filter { it in mysteryNames.values })
        screen.click("Misterios Dolorosos")
        // The opened mystery shows its own day label and starts at step 1 of 5.
        screen.waitForText("Misterios Dolorosos", "Martes y viernes", "Paso 1 de 5", "Siguiente paso")
        screen.click("Siguiente paso")
        screen.waitForText("Paso 2 de 5")
    }

    @Test
    fun heartAddsAndRemovesAFavouriteAndTheTabListsThemNewestFirst() {
        // With no one signed in, the tab shows its empty message.
        ScreenDriver { FavoritesContent(onPrayer = {}) }.waitForText("Aún no tienes favoritos.") // signed out
        val prayerId = id("rosario-misterios-luminosos")
        signedIn(prayerId, "user_prayer_favorites", "user_prayer_history") {
            val mystery = ScreenDriver { TalreTro("rosario-misterios-luminosos", onBack = {}) }
            mystery.waitForText("Misterios Luminosos", "Paso 1 de 5")
            mystery.clickHeart()
            mystery.waitFor("the favourite") { runBlocking { source.isFavorite(prayerId) } }
            // A second, full activity reads the same backend, which shows the favourite outside
            // the screen that set it.
            val app = ScreenDriver(Robolectric.buildActivity(MainActivity::class.java).setup().get())
            app.waitForText("CATEGORÍAS", "Favoritos")
            app.click("Favoritos")
            app.waitForText("Misterios Luminosos")
            // Newest first; the inactive seeded favourite is left out.
            val titles = listOf("Misterios Luminosos", "Novena a la Divina Misericordia", "Ave María")
            // The favourites seeded for this user come after the one just added.
            assertEquals(titles, app.texts().filter { it in titles })
            app.click("Ave María")
            // Clicking a listed favourite opens its prayer.
            app.waitForText("Ave María", "Dios ")
            // The mystery screen is still alive, so its heart can be clicked again to remove the
            // favourite.
            mystery.clickHeart()
            mystery.waitFor("the removal") { !runBlocking { source.isFavorite(prayerId) } }
            // A refused insert (a slug where the prayer's id goes) reaches the caller.
            assertThrows(Exception::class.java) { runBlocking { source.addFavorite("rosario-misterios-luminosos") } }
        }
    }
}
