/*
 * Reads and writes a back-stack entry's internal state through reflection; the suppression lets
 * this file use library members not visible outside androidx.navigation.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package navigation

import androidx.lifecycle.Lifecycle
import androidx.navigation.internal.NavBackStackEntryImpl

/**
 * An androidx.navigation NavBackStackEntry as the host-lifecycle observer moves it. This navigation's
 * updateState() reads the host state from the entry's internal NavBackStackEntryImpl (its private `impl`);
 * setting it writes the entry and its impl, as the entry's own handleLifecycleEvent does.
 */
class NavBackStackEntry(val entry: androidx.navigation.NavBackStackEntry) {
    /**
     * Read once per wrapper; the reflected Field itself is shared by every wrapper.
     */
    private val impl = implField.get(entry) as NavBackStackEntryImpl

    var hostLifecycleState: Lifecycle.State
        get() = impl.hostLifecycleState
        set(value) {
            // Both objects are written, so neither the entry nor its impl holds a stale state when
            // updateState runs.
            entry.hostLifecycleState = value
            impl.hostLifecycleState = value
        }

    fun updateState() = entry.updateState()

    private companion object {
        // getDeclaredField fails when this class first loads if the entry has no field named impl;
        // isAccessible lets get read the private field.
        val implField = androidx.navigation.NavBackStackEntry::class.java.getDeclaredField("impl").apply { isAccessible = true }
    }
}
