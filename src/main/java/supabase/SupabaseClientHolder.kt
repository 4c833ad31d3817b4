package supabase

import android.content.Context
import com.velnefen.app.R
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.auth.MemoryCodeVerifierCache
import io.github.jan.supabase.auth.MemorySessionManager
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.storage.Storage
import io.ktor.client.engine.cio.CIO

/**
 * Holds the app's one SupabaseClient, built from the supabase_url and supabase_anon_key strings.
 * [init] builds it on its first call only, so the signed-in session survives later calls.
 */
object SupabaseClientHolder {
    lateinit var client: SupabaseClient
        private set

    @Synchronized
    fun init(context: Context) {
        if (::client.isInitialized) return
        client = createSupabaseClient(
            supabaseUrl = context.getString(R.string.supabase_url),
            supabaseKey = context.getString(R.string.supabase_anon_key)
        ) {
            httpEngine = CIO.create()
            install(Postgrest)
            install(Auth) {
                // Sessions are kept in memory; no Android storage is needed on the JVM.
                sessionManager = MemorySessionManager()
                codeVerifierCache = MemoryCodeVerifierCache()
            }
            install(Storage)
        }
    }
}
