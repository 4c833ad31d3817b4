/*
 * Builds the app's SupabaseClient once from string resources, with database, auth and storage
 * plugins installed, and exposes it to the rest of the app.
 */
package supabase

import android.content.Context
import app.network.ConfigLambda
import com.velnefen.app.R
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.auth.MemoryCodeVerifierCache
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.storage.Storage
import io.ktor.client.engine.cio.CIO

/**
 * Holds the app's one SupabaseClient, built from the supabase_url and supabase_anon_key strings.
 * [init] builds it on its first call only, so the signed-in session survives later calls.
 */
object SupabaseClientHolder {
    /**
     * Reading this before init has run throws UninitializedPropertyAccessException.
     */
    lateinit var client: SupabaseClient
        private set

    /**
     * Synchronized so that two first calls racing each other build only one client; the later
     * caller sees it initialized and returns.
     */
    @Synchronized
    fun init(context: Context) {
        if (::client.isInitialized) return
        client = createSupabaseClient(
            supabaseUrl = context.getString(R.string.supabase_url),
            supabaseKey = context.getString(R.string.supabase_anon_key)
        ) {
            // Uses Ktor's CIO engine for all of the client's HTTP traffic.
            httpEngine = CIO.create()
            // Postgrest, Auth and Storage are the only plugins installed, so only these features
            // are available from this client.
            install(Postgrest)
            install(Auth) {
                // The app's configuration (ConfigLambda kind 8): deep-link scheme and host, PKCE, the
                // redirect URL, Custom Tabs for external pages, sessions kept in createSettings()'s store.
                ConfigLambda(8).invoke(this)
                // PKCE verifiers live as long as the client.
                codeVerifierCache = MemoryCodeVerifierCache()
            }
            install(Storage)
        }
    }
}
