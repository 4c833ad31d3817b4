/*
 * Robolectric tests launch MainActivity after SupabaseStandIn.start and drive its screen through
 * the AppScreens helpers. They check three things: the first screen depends on whether an auth
 * session exists, the offline banner follows the connectivity callbacks, and back pops the
 * navigation before it finishes the activity. A session made by a test is signed out in @After, so
 * no test starts signed in.
 */
package com.velnefen.app

import android.content.Context
import android.net.ConnectivityManager
import app.data.remote.SupabaseProvider
import io.github.jan.supabase.auth.providers.builtin.Email
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import supabase.backend.SupabaseStandIn

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * This is a getter, so every use makes a new SupabaseProvider and reads its auth.
     */
    private val auth get() = SupabaseProvider().auth

    @Before
    fun startBackend() = SupabaseStandIn.start(RuntimeEnvironment.getApplication())

    @After
    fun signOut() = runBlocking { if (auth.currentSessionOrNull() != null) auth.signOut() }

    /**
     * setup() takes the activity through create, start, resume and visible, so its first
     * composition exists before any await.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun startsAtWelcomeWithoutSessionAndAtMainWithOne() {
        start().await("Iniciar sesión con correo")
        runBlocking {
            auth.signInWith(Email) { email = "maria@example.com"; password = "Rosario2024" }
        }
        // A new activity is started after the sign-in, so the screen it starts on is chosen with a
        // session present.
        val main = start()
        main.await("CATEGORÍAS")
        main.await("Cuenta")
        assertTrue(main.texts().toString(), main.texts().containsAll(listOf("Novenas", "Inicio", "Favoritos")))
    }

    @Test
    fun offlineBannerFollowsTheNetwork() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the activity start while offline.
        shadowOf(manager).setActiveNetworkInfo(null)
        val activity = start()
        activity.await("Sin conexión a internet")
        // Every registered network callback gets onAvailable with a new network, as on
        // reconnecting; the banner must leave the same activity without a restart.
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        activity.awaitGone("Sin conexión a internet")
    }

    @Test
    fun backPopsTheNavigationThenLeavesTheApp() {
        val activity = start()
        activity.await("Crear cuenta nueva")
        activity.click("Crear cuenta nueva")
        activity.await("Crear cuenta")
        activity.awaitGone("Crear cuenta nueva")
        // The first back goes from the account-creation screen to the welcome screen and must not
        // finish the activity. At the root, the second back finishes it.
        activity.onBackPressed()
        activity.awaitGone("Crear cuenta")
        activity.await("Crear cuenta nueva")
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
