package app.network

import com.russhwolf.settings.PropertiesSettings
import com.russhwolf.settings.Settings
import java.util.Properties

/**
 * The key-value store where Auth keeps the session. On a phone this is the app's own storage, which starts
 * empty on a fresh install. Settings() without arguments would be java.util.prefs under the user's home on
 * the JVM, shared by every run and test JVM; the host's device starts clean each run instead, so the store
 * lives in memory for the run: a run starts signed out, and a session lasts until sign-out or the run's end.
 */
fun createSettings(): Settings = PropertiesSettings(Properties())
