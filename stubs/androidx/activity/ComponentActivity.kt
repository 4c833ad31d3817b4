// Stand-in for androidx.activity.ComponentActivity (androidx.activity, not served for the JVM): an Activity
// that is a LifecycleOwner whose lifecycle follows onCreate..onDestroy. androidx.activity.compose.setContent
// keeps the composition's ImageComposeScene in [scene]; it is closed (the composition disposed) on destroy.
package androidx.activity

import android.app.Activity
import android.os.Bundle
import androidx.compose.ui.ImageComposeScene
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * Unlike androidx's ComponentActivity, this one is no ViewModelStoreOwner or
 * SavedStateRegistryOwner and has no OnBackPressedDispatcher.
 */
open class ComponentActivity : Activity(), LifecycleOwner {
    private val registry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = registry

    /** The scene that setContent composes into; the launcher shows it and tests render and drive it. */
    var scene: ImageComposeScene? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onStop() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    override fun onDestroy() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        scene?.close()
        scene = null
        super.onDestroy()
    }
}
