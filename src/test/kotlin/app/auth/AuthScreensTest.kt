package app.auth

import android.content.Intent
import app.data.remote.SupabaseProvider
import com.velnefen.app.MainActivity
import com.velnefen.app.await
import com.velnefen.app.awaitGone
import com.velnefen.app.click
import com.velnefen.app.texts
import com.velnefen.app.type
import com.velnefen.app.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import supabase.backend.SupabaseStandIn

/** The account screens, driven from MainActivity's welcome screen against the Supabase stand-in. */
@RunWith(RobolectricTestRunner::class)
class AuthScreensTest {
    /**
     * This is a getter, so every use builds a new SupabaseProvider and reads its auth.
     */
    private val auth get() = SupabaseProvider().auth
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    @Before
    fun startAtWelcome() {
        SupabaseStandIn.start(RuntimeEnvironment.getApplication())
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        // Setup waits for the welcome button, so each test begins from the same screen.
        activity.await("Iniciar sesión con correo")
    }

    @After
    fun signOut() = runBlocking { if (auth.currentSessionOrNull() != null) auth.signOut() }

    private fun open(button: String, title: String) {
        activity.click(button)
        activity.await(title)
        // Waiting for the button to vanish confirms the previous screen has gone, so a later click
        // on a label shared by both screens cannot land on the old one.
        activity.awaitGone(button)
    }

    private fun signIn(password: String) {
        open("Iniciar sesión con correo", "Iniciar sesión")
        // On the sign-in form, field 0 is the email and field 1 is the password.
        activity.type(0, "maria@example.com")
        activity.type(1, password)
        activity.click("Entrar")
    }

    @Test
    fun wrongPasswordShowsTheErrorDialog() {
        signIn("rosario2024")
        activity.await("No se pudo iniciar sesión")
        assertTrue("Correo o contraseña incorrectos." in activity.texts())
        activity.click("Entendido")
        activity.awaitGone("No se pudo iniciar sesión")
        // The refused attempt leaves no user signed in.
        assertNull(auth.currentUserOrNull())
    }

    @Test
    fun signInReachesMainAndSignOutReturnsToWelcome() {
        signIn("Rosario2024")
        activity.await("CATEGORÍAS")
        activity.click("Cuenta")
        // The account screen shows the signed-in email, which shows whose session was opened.
        activity.await("maria@example.com")
        activity.click("Cerrar sesión")
        activity.await("Iniciar sesión con correo")
        assertNull(auth.currentUserOrNull())
    }

    @Test
    fun signUpRefusesIncompleteShortAndMismatchedFormsThenConfirms() {
        open("Crear cuenta nueva", "Crear cuenta")
        // Each triple holds an email to type (null leaves the earlier one in place), a password
        // and the expected dialog title. The email is made unique with nanoTime so it cannot match
        // an account from an earlier run. The confirmation field is never typed here, so the later
        // refusals rely on the earlier checks winning: a 7-character password is refused as short
        // before any mismatch is reported.
        val refusals = listOf(
            Triple("", "abcdefgh", "Formulario incompleto"),
            Triple("nuevo-${System.nanoTime()}@example.com", "abc1234", "Contraseña corta"),
            Triple(null, "abcdefgh", "Las contraseñas no coinciden")
        )
        for ((email, password, title) in refusals) {
            email?.let { activity.type(0, it) }
            activity.type(1, password)
            activity.click("Registrarme")
            // Shown at once: no reply from the server was awaited.
            assertTrue(activity.texts().toString(), title in activity.texts())
            activity.click("Entendido")
        }
        activity.type(2, "abcdefgh")
        activity.click("Registrarme")
        activity.await("Revisa tu correo")
        // Sign-up opens no session; the screen asks the user to check their email instead.
        assertNull(auth.currentUserOrNull())
    }

    @Test
    fun resetAsksForTheEmailThenSaysToCheckIt() {
        open("Iniciar sesión con correo", "Iniciar sesión")
        open("¿Olvidaste tu contraseña?", "Restablecer contraseña")
        // With the email field still empty, the refusal appears without any call to the server.
        activity.click("Enviar enlace")
        assertTrue("Falta el correo" in activity.texts())
        activity.click("Entendido")
        activity.type(0, "maria@example.com")
        activity.click("Enviar enlace")
        activity.await("Revisa tu correo")
        activity.click("Entendido")
        // Closing the confirmation returns to the sign-in screen, and the reset screen must be
        // gone.
        activity.await("Iniciar sesión")
        activity.awaitGone("Restablecer contraseña")
    }

    @Test
    fun googleSignsInTheSeededGoogleAccountThroughTheCallbackLink() {
        activity.click("Continuar con Google")
        // The Custom Tab's stand-in hands the callback link to the app; Android's part is to deliver it.
        var link: Intent? = null
        // Renders frames until the app has started an activity, and keeps that started intent,
        // which carries the callback link.
        check(activity.waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { link = it } != null })
        // The link must resolve to MainActivity through the app's declared intent filters, so
        // Android would route it there.
        assertEquals(MainActivity::class.java.name, activity.packageManager.resolveActivity(link!!, 0)?.activityInfo?.name)
        // Delivers the link to the already running activity as a new intent.
        controller.newIntent(link)
        activity.await("CATEGORÍAS")
        activity.click("Cuenta")
        // The seeded Google account's email shows, so the callback signed in that account and not
        // the email user.
        activity.await("jose.ramirez@gmail.com")
    }
}
