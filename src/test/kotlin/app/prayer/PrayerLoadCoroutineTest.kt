package app.prayer

import androidx.compose.runtime.mutableStateOf
import app.data.remote.PrayerRemoteSource
import com.velnefen.app.data.model.Prayer
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import supabase.SupabaseClientHolder
import supabase.backend.SupabaseStandIn

@RunWith(RobolectricTestRunner::class)
class PrayerLoadCoroutineTest {
    @Test
    fun forcedReloadFillsTheCategoryListAndClearsTheFlags() = runBlocking {
        SupabaseStandIn.start(RuntimeEnvironment.getApplication())
        SupabaseClientHolder.init(RuntimeEnvironment.getApplication())
        val refreshing = mutableStateOf(false)
        val prayers = mutableStateOf(emptyList<Prayer>())
        val loading = mutableStateOf(true)
        val favorites = mutableStateOf(setOf("stale"))
        launch(block = PrayerLoadCoroutine(true, refreshing, prayers, loading, "treintenas", emptyList<Prayer>(),
            PrayerRemoteSource(), favorites, null)).join()
        assertEquals(listOf("treintena-san-jose", "treintena-sagrado-corazon"), prayers.value.map { it.slug })
        assertEquals(emptySet<String>(), favorites.value)
        assertEquals(false to false, refreshing.value to loading.value)
    }
}
