package app.auth2

import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import app.auth.EmailAuthLambda
import app.auth.SignOutLambda
import app.data.remote.SupabaseProvider
import kotlinx.coroutines.launch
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
class AuthCoroutinesTest {
    private val provider = SupabaseProvider()

    @Before
    fun setUp() {
        SupabaseStandIn.start(RuntimeEnvironment.getApplication())
        SupabaseClientHolder.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun loginRefusesAWrongPasswordThenSignsInAndSignOutGoesToWelcome() = runBlocking {
        val loading = mutableStateOf(false)
        val email = mutableStateOf("maria@example.com")
        val password = mutableStateOf("rosario2024")
        val error = mutableStateOf<String?>(null)
        launch(block = LoginCoroutine(loading, EmailAuthLambda(provider, 0), email, password, error, null)).join()
        assertEquals("Correo o contraseña incorrectos.", error.value)
        assertNull(provider.auth.currentUserOrNull())

        error.value = null
        password.value = "Rosario2024"
        launch(block = LoginCoroutine(loading, EmailAuthLambda(provider, 0), email, password, error, null)).join()
        assertNull(error.value)
        assertEquals("maria@example.com", provider.auth.currentUserOrNull()?.email)
        assertEquals(false, loading.value)

        val nav = NavHostController()
        nav.navigatorProvider.addNavigator(ComposeNavigator())
        nav.graph = nav.createGraph(startDestination = "main") { composable("main") {}; composable("welcome") {} }
        launch(block = SignOutLambda(provider, nav)).join()
        assertNull(provider.auth.currentUserOrNull())
        assertEquals("welcome", nav.currentDestination?.route)
    }

    @Test
    fun resetPasswordReportsSentOrRefused() = runBlocking {
        val loading = mutableStateOf(false)
        val email = mutableStateOf("  nadie@example.com ")
        val sent = mutableStateOf(false)
        val title = mutableStateOf("")
        val message = mutableStateOf("")
        launch(block = ResetPasswordCoroutine(loading, provider, email, sent, title, message, null)).join()
        assertEquals(true to "Revisa tu correo", sent.value to title.value)
        assert(message.value.startsWith("Si existe una cuenta"))

        sent.value = false
        email.value = "no-es-un-correo"
        launch(block = ResetPasswordCoroutine(loading, provider, email, sent, title, message, null)).join()
        assertEquals(false to "No se pudo enviar", sent.value to title.value)
        assertEquals("No se pudo enviar el enlace. Inténtalo de nuevo.", message.value)
        assertEquals(false, loading.value)
    }
}
