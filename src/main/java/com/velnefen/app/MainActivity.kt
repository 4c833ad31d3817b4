/*
 * Launcher activity that installs the splash screen, sets up the shared Supabase client and passes
 * each incoming intent to it for auth deep links. System back presses go to a dispatcher, which
 * finishes the activity when no screen handles them.
 */
package com.velnefen.app

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.backpress.BackPressDispatcher
import app.splash.SplashScreenInstaller
import app.ui2.ComposableContent
import io.github.jan.supabase.auth.handleDeeplinks
import supabase.SupabaseClientHolder

/** The launcher activity: splash theme first, then the app's Compose content. */
class MainActivity : ComponentActivity() {
    /** System back goes to the screens' callbacks; with none enabled the activity finishes. */
    val backPressDispatcher = BackPressDispatcher { finish() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, ahead of the activity's normal setup.
        SplashScreenInstaller(this).install()
        super.onCreate(savedInstanceState)
        // The client must exist before the deep-link call below and before any screen reads it.
        SupabaseClientHolder.init(this)
        // A sign-in link (sample-app://auth) brings the session, whether it starts the activity or reaches it later.
        SupabaseClientHolder.client.handleDeeplinks(intent)
        setContent { ComposableContent(2, this).invoke() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        SupabaseClientHolder.client.handleDeeplinks(intent)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Every back press goes through the dispatcher rather than the default behaviour, so
        // screens can intercept it.
        backPressDispatcher.onBackPressed()
    }
}
