// Stand-in for androidx.activity.compose.setContent (activity-compose, not served for the JVM). Instead of an
// Android ComposeView it composes into an ImageComposeScene of a phone's size (360 x 760 dp at density 2),
// kept in ComponentActivity.scene, with the activity as LocalContext and LocalLifecycleOwner. Effects run on
// Dispatchers.Main (the main looper); recomposition and drawing happen when the scene is rendered. Like
// ComponentActivity.initViewTreeOwners, it first makes the activity its decor view's view-tree LifecycleOwner
// (the view_tree_lifecycle_owner tag; on Android that id comes with lifecycle-runtime into the app's R).
package androidx.activity.compose

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Density
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.velnefen.app.R
import kotlinx.coroutines.Dispatchers

fun ComponentActivity.setContent(content: @Composable () -> Unit) {
    // Only the lifecycle owner is set here; the real one also sets the view-tree
    // ViewModelStoreOwner and SavedStateRegistryOwner.
    window.decorView.setTag(R.id.view_tree_lifecycle_owner, this)
    val provided: @Composable () -> Unit = {
        CompositionLocalProvider(LocalContext provides this, LocalLifecycleOwner provides this, content = content)
    }
    val current = scene
    if (current != null) {
        current.setContent(provided)
    } else {
        scene = ImageComposeScene(720, 1520, Density(2f), Dispatchers.Main, provided)
    }
}
