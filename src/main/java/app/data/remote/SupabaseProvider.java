/*
 * Gives callers the Auth plugin of the single shared Supabase client.
 */
package app.data.remote;

import io.github.jan.supabase.auth.Auth;
import io.github.jan.supabase.auth.AuthKt;
import supabase.SupabaseClientHolder;

/** The app's handle on the Supabase client's Auth plugin. */
public final class SupabaseProvider {
    public Auth getAuth() {
        // Looked up from the holder on each call; nothing is cached here.
        return AuthKt.getAuth(SupabaseClientHolder.INSTANCE.getClient());
    }
}
