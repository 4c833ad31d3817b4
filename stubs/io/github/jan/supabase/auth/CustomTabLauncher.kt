// Stands in for the Custom Tab (the phone's browser) that supabase-kt opens external sign-in pages in:
// it requests the page over HTTP without following the redirect to the app's scheme, and hands that
// link to the app as Android does, as an ACTION_VIEW intent for the app's activity.
package io.github.jan.supabase.auth

import android.app.ActivityThread
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.annotations.SupabaseExperimental
import java.net.HttpURLConnection
import java.net.URI

@OptIn(SupabaseExperimental::class)
internal object CustomTabLauncher : UrlLauncher {
    override suspend fun openUrl(supabase: SupabaseClient, url: String) {
        val connection = URI(url).toURL().openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        val location = connection.getHeaderField("Location")
        // A reply other than a 3xx with a Location header throws IllegalStateException here, where
        // a browser tab would show that page instead.
        check(connection.responseCode / 100 == 3 && location != null) { connection.errorStream?.reader()?.readText() ?: "No redirect from $url" }
        val app = ActivityThread.currentApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(location)).addCategory(Intent.CATEGORY_BROWSABLE)
            .setPackage(app.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        Handler(Looper.getMainLooper()).post { app.startActivity(link) }
    }
}
