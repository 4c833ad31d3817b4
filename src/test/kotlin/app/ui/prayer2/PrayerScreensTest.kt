/*
 * Drives the prayer screens end to end through ScreenDriver, against the backend started before
 * each test. It covers the category picker and its lists, the seasonal screen and its
 * pull-to-refresh, the guided step screen and the novena progress screen. Tests that write user
 * data run inside signedIn, which is given the prayer id and the tables the test writes to. They
 * then read backend rows or the data source to check what the screen stored. Text is matched
 * exactly as shown on screen.
 */
package app.ui.prayer2

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.geometry.Offset
import app.prayers.SeasonalSection
import app.ui.ScreenDriver
import app.ui.ScreenDriver.Companion.id
import app.ui.ScreenDriver.Companion.signedIn
import app.ui.ScreenDriver.Companion.source
import app.ui.progress.DevotionKind
import app.ui.seasonal.SeasonalPrayerContent
import com.velnefen.app.MainActivity
import com.velnefen.app.data.model.Prayer
import com.velnefen.app.data.model.PrayerCategory
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import supabase.SupabaseClientHolder

@RunWith(RobolectricTestRunner::class)
class PrayerScreensTest {
    @Before
    fun setUp() = ScreenDriver.startBackend()

    @Test
    fun categoryPickerOpensTheCategorysListWhosePrayersOpenOnTheirScreen() {
        signedIn(id("treintena-san-jose"), "user_prayer_history") {
            val app = ScreenDriver(Robolectric.buildActivity(MainActivity::class.java).setup().get())
            app.waitForText("CATEGORÍAS", "Treintenas")
            app.click("Treintenas")
            app.waitForText("Treintena a San José", "Treintena al Sagrado Corazón")
            app.click("Treintena a San José")
            app.waitForText("Día 12 de 30") // the seeded treintena in progress
        }
        // A category slug with no prayers shows the empty-list message instead of an empty list.
        ScreenDriver { TalreTroScreen("Vacía", "sin-oraciones", onBack = {}, onPrayer = {}) }
            .waitForText("No hay oraciones disponibles")
    }

    @Test
    fun seasonalShowsItsSectionsAndAPullRefreshesThem() {
        val seasonal = ScreenDriver { SeasonalPrayerScreen(onBack = {}, onOpenRoute = {}) }
        seasonal.waitForText("Temporada", "Adviento", "Navidad", "Cuaresma", "Oración de Nochebuena")
        assertFalse("Pascua" in seasonal.texts()) // inactive
        // Shown with sections that are out of date, the list is pulled down and loads them again.
        val stale = SeasonalSection(PrayerCategory("0", "Vieja"), listOf(Prayer("0", "Antigua", "antigua", content = "")))
        val opened = mutableListOf<String>()
        // The content starts from a fixed list holding one stale section, so the pull below must
        // replace it with sections loaded from source. The last argument records each route a
        // prayer opens.
        val screen = ScreenDriver {
            SeasonalPrayerContent(
                rememberCoroutineScope(), mutableStateOf(false), remember { mutableStateOf(listOf(stale)) },
                remember { mutableStateOf(false) }, source, remember { mutableStateOf(emptySet()) }, { opened += it }
            )
        }
        screen.waitForText("Vieja", "Antigua")
        screen.pullDown(Offset(360f, 300f))
        screen.waitForText("Adviento", "Bendición del pesebre")
        assertEquals(false, "Vieja" in screen.texts())
        screen.click("Bendición del pesebre")
        // Opening a prayer reports a route made of "prayer/" plus the prayer's slug.
        assertEquals(listOf("prayer/bendicion-del-pesebre"), opened)
    }

    @Test
    fun guidedPrayerMovesThroughItsStepsAndRecordsTheView() {
        val prayerId = id("examen-de-conciencia")
        signedIn(prayerId, "user_prayer_history") {
            val screen = ScreenDriver { PrayerStepScreen("examen-de-conciencia", onBack = {}) }
            screen.waitForText("Examen de conciencia", "Paso 1 de 5")
            screen.click("Siguiente")
            screen.waitForText("Paso 2 de 5")
            screen.click("Anterior")
            screen.waitForText("Paso 1 de 5")
            val views = runBlocking {
                SupabaseClientHolder.client.postgrest.from("user_prayer_history")
                    .select { filter { eq("prayer_id", prayerId) } }.decodeList<JsonObject>()
            }
            // Stepping forward and back leaves a single history row for the prayer, so moving
            // between steps records the view only once.
            assertEquals(1, views.size)
        }
    }

    @Test
    fun novenaStartsMarksDaysRestartsAfterConfirmingAndCongratulatesOnTheLastDay() {
        val prayerId = id("novena-espiritu-santo")
        signedIn(prayerId, "user_novena_progress", "user_prayer_history") {
            val screen = ScreenDriver { PrayerProgressScreen(prayerId, DevotionKind.NOVENA, onBack = {}) }
            screen.waitForText("Novena al Espíritu Santo", "Día 1 de 9", "Marcar día")
            screen.click("Marcar día")
            screen.waitForText("Día 2 de 9")
            // Marking the first day stores day 1 as completed in the in-progress novena.
            assertEquals(listOf(1), runBlocking { source.getInProgressNovena(prayerId)?.completedDays })
            // Restarting needs the confirmation dialog, and after confirming the novena is back at
            // day 1.
            screen.click("Reiniciar")
            screen.waitForText("¿Empezar de nuevo?")
            screen.click("Empezar de nuevo")
            screen.waitForText("Día 1 de 9")
            // After the restart each click marks one more day. The eight clicks in the loop mark
            // days 1 to 8, and the click after the loop marks day 9, the last of nine.
            for (day in 2..9) {
                screen.click("Marcar día")
                screen.waitForText("Día $day de 9")
            }
            screen.click("Marcar día")
            screen.waitForText("¡Felicidades!", "Has completado esta novena.", "Completada")
            // Once all nine days are marked the novena is no longer in progress, so
            // getInProgressNovena returns null.
            assertNull(runBlocking { source.getInProgressNovena(prayerId) })
        }
    }
}
