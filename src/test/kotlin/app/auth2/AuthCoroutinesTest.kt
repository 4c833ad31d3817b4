package app.auth2

import androidx.compose.runtime.mutableStateOf
import app.data.remote.SupabaseProvider
import kotlinx.coroutines.launch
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
class AuthCoroutinesTest {
    private val provider = SupabaseProvider()

    @Before
    fun setUp() {
        SupabaseStandIn.start(RuntimeEnvironment.getApplication())
        SupabaseClientHolder.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun resetPasswordReportsARefusedAddress() = runBlocking {
        val loading = mutableStateOf(false)
        val email = mutableStateOf("no-es-un-correo")
        val sent = mutableStateOf(false)
        val title = mutableStateOf("")
        val message = mutableStateOf("")
        // join waits for the body to finish, so the asserts read its final state. The last
        // argument is passed as null.
        launch(block = ResetPasswordCoroutine(loading, provider, email, sent, title, message, null)).join()
        assertEquals(false to "No se pudo enviar", sent.value to title.value)
        assertEquals("No se pudo enviar el enlace. Inténtalo de nuevo.", message.value)
        // loading is cleared even though the request failed.
        assertEquals(false, loading.value)
    }
}
