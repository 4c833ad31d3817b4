package app.prayer2

import androidx.compose.runtime.mutableStateOf
import app.data.remote.PrayerRemoteSource
import com.velnefen.app.data.model.Prayer
import com.velnefen.app.data.model.PrayerStep
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import supabase.SupabaseClientHolder
import supabase.backend.SupabaseStandIn

@RunWith(RobolectricTestRunner::class)
class PrayerLoadersTest {
    private val repository = PrayerRemoteSource()

    @Before
    fun setUp() {
        SupabaseStandIn.start(RuntimeEnvironment.getApplication())
        SupabaseClientHolder.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun rosaryListAndAMysteryWithStepsAndAudioLoad() = runBlocking {
        val rosaries = mutableStateOf(emptyList<Prayer>())
        val favorites = mutableStateOf<Set<*>>(setOf("stale"))
        val loading = mutableStateOf(true)
        RosaryLoader(repository, rosaries, favorites, loading).load()
        assertEquals(listOf("gozosos", "dolorosos", "gloriosos", "luminosos"),
            rosaries.value.map { it.slug.removePrefix("rosario-misterios-") })
        assertEquals(emptySet<Any>() to false, favorites.value to loading.value)

        val prayer = mutableStateOf<Prayer?>(null)
        val steps = mutableStateOf(emptyList<PrayerStep>())
        val audio = mutableStateOf<String?>(null)
        TalreTroLoader(loading, repository, "rosario-misterios-gozosos", prayer, steps, mutableStateOf(true), audio).load()
        assertEquals("Misterios Gozosos", prayer.value?.title)
        assertEquals("La Anunciación" to 5, steps.value.first().stepTitle to steps.value.size)
        assertTrue(audio.value!!.endsWith("/storage/v1/object/public/prayer-audio/rosario/misterios-gozosos.wav"))
        assertEquals(false, loading.value)
    }

    @Test
    fun favouriteTogglesOnAndOffOnlyWhenSignedIn() = runBlocking {
        val id = repository.getPrayerBySlug("gloria")!!.id
        val loading = mutableStateOf(false)
        val favorite = mutableStateOf(false)
        // Signed out, adding fails and the flag keeps its value.
        FavoriteToggler(loading, repository, id, favorite).toggle()
        assertEquals(false, favorite.value)
        val auth = SupabaseClientHolder.client.auth
        auth.signInWith(Email) { email = "maria@example.com"; password = "Rosario2024" }
        try {
            FavoriteToggler(loading, repository, id, favorite).toggle()
            assertEquals(true to true, favorite.value to repository.isFavorite(id))
            FavoriteToggler(loading, repository, id, favorite).toggle()
            assertEquals(false to false, favorite.value to repository.isFavorite(id))
        } finally {
            repository.removeFavorite(id)
            auth.signOut()
        }
    }
}
