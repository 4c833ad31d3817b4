/*
 * loadPrayer runs against SupabaseStandIn's seeded data as the seeded user, and the test checks
 * every state it fills: the prayer, its steps, the favorite flag, the audio, the current novena
 * day and the completed days. signedIn looks up the prayer id by slug before signing in, then runs
 * the body. In a finally it deletes that prayer's rows from the given table and signs out, so rows
 * written by one run don't carry over.
 */
package talretro

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.data.remote.PrayerRemoteSource
import com.velnefen.app.data.model.Prayer
import com.velnefen.app.data.model.PrayerStep
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.github.jan.supabase.postgrest.postgrest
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
class NovenaCoroutinesTest {
    private val source = PrayerRemoteSource()
    /**
     * This is a getter, so SupabaseClientHolder.client is read only after init in setUp has run.
     */
    private val client get() = SupabaseClientHolder.client

    @Before
    fun setUp() {
        SupabaseStandIn.start(RuntimeEnvironment.getApplication())
        SupabaseClientHolder.init(RuntimeEnvironment.getApplication())
    }

    /** Signed in as the seeded user; the rows of [table] written for the prayer are deleted afterwards. */
    private fun signedIn(table: String, slug: String, block: suspend (String) -> Unit) = runBlocking {
        // With !!, a slug that isn't seeded fails the test at once with a NullPointerException.
        val id = source.getPrayerBySlug(slug)!!.id
        client.auth.signInWith(Email) { email = "maria@example.com"; password = "Rosario2024" }
        // The clean-up runs even when an assertion inside block fails.
        try { block(id) } finally {
            client.postgrest.from(table).delete { filter { eq("prayer_id", id) } }
            client.auth.signOut()
        }
    }

    @Test
    fun prayerLoadsWithTheNovenaInProgress() = signedIn("user_prayer_history", "novena-divina-misericordia") { id ->
        val loading = mutableStateOf(false)
        val prayer = mutableStateOf<Prayer?>(null)
        val steps = mutableStateOf(emptyList<PrayerStep>())
        val favorite = mutableStateOf(false)
        // The audio starts non-null, so the assertion below shows that loadPrayer clears it.
        val audio = mutableStateOf<String?>("stale")
        val day = mutableIntStateOf(1)
        val completed = mutableStateOf(emptySet<Int>())
        loadPrayer(loading, source, id, prayer, steps, favorite, audio, day, completed)
        assertEquals(9 to 9, prayer.value?.totalDays to steps.value.size)
        assertEquals(true, favorite.value)
        assertNull(audio.value)
        // The in-progress row started last wins over the older one and the completed one.
        assertEquals(4 to setOf(1, 2, 3), day.intValue to completed.value)
        assertEquals(false, loading.value)
    }
}
