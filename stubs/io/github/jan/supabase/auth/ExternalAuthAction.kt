// Stand-in for the Android-only part of supabase-kt Auth 3.x (the JVM artifact has neither):
// ExternalAuthAction and AuthConfig.defaultExternalAuthAction, how OAuth/SSO pages are opened (Custom
// Tabs through CustomTabLauncher).
package io.github.jan.supabase.auth

import java.util.WeakHashMap

/** How an external auth flow opens its page: the external browser or a custom tab. */
sealed interface ExternalAuthAction {
    data object ExternalBrowser : ExternalAuthAction

    /**
     * Takes no arguments in this stub, unlike supabase-kt's CustomTabs, which takes a block that
     * configures the custom tab's intent.
     */
    class CustomTabs : ExternalAuthAction

    companion object {
        val DEFAULT: ExternalAuthAction = ExternalBrowser
    }
}

private val externalAuthActions = WeakHashMap<AuthConfig, ExternalAuthAction>()

/** The action used for OAuth/SSO flows; the external browser unless set. */
@OptIn(io.github.jan.supabase.annotations.SupabaseExperimental::class)
var AuthConfig.defaultExternalAuthAction: ExternalAuthAction
    get() = synchronized(externalAuthActions) { externalAuthActions[this] } ?: ExternalAuthAction.DEFAULT
    set(value) {
        synchronized(externalAuthActions) { externalAuthActions[this] = value }
        if (value is ExternalAuthAction.CustomTabs) urlLauncher = CustomTabLauncher
    }
