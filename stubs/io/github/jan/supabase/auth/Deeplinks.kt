// Stand-in for supabase-kt Auth's Android-only link handling (the JVM artifact lacks it): a link to the
// app's scheme and host that carries a PKCE code is exchanged for the session with supabase-kt's own
// exchangeCodeForSession.
package io.github.jan.supabase.auth

import android.content.Intent
import android.util.Log
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.user.UserSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun SupabaseClient.handleDeeplinks(intent: Intent, onSessionSuccess: (UserSession) -> Unit = {}) {
    val link = intent.data ?: return
    if (link.scheme != auth.config.scheme || link.host != auth.config.host) return
    // Only a PKCE code is read here; supabase-kt also imports implicit-flow tokens from the link's
    // fragment, depending on the configured flow type.
    val code = link.getQueryParameter("code") ?: return
    CoroutineScope(Dispatchers.IO).launch {
        runCatching { auth.exchangeCodeForSession(code) }.onSuccess(onSessionSuccess).onFailure { Log.e("Supabase", "Code exchange failed", it) }
    }
}
