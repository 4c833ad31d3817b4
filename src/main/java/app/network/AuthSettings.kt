package app.network

import com.russhwolf.settings.Settings

/** The platform's default key-value store (multiplatform-settings no-arg), where sessions are kept. */
fun createSettings(): Settings = Settings()
