package app.splash

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView
import com.velnefen.app.MainActivity

/**
 * [ViewGroup.OnHierarchyChangeListener] that watches for the addition of a [SplashScreenView].
 *
 * When the splash view is added, the root view's system window insets are computed against a
 * fresh [WindowInsets] instance, and the listener then removes itself from the decor view.
 * Other children are ignored and leave the listener in place.
 *
 * @param installer The [SplashScreenInstaller] that owns this listener.
 * @param activity The [MainActivity] instance for window/decor-view access.
 */
class SplashHierarchyListener(
    private val installer: SplashScreenInstaller,
    private val activity: MainActivity,
) : ViewGroup.OnHierarchyChangeListener {

    override fun onChildViewAdded(parent: View, child: View) {
        if (child is SplashScreenView) {
            // The rect starts at the full Int range, where left < right and top < bottom, so
            // isEmpty() is false unless the call writes into it.
            val currentInsets = WindowInsets.Builder().build()
            val systemBarInsetsDest = Rect(
                Int.MIN_VALUE,
                Int.MIN_VALUE,
                Int.MAX_VALUE,
                Int.MAX_VALUE,
            )

            if (
                currentInsets !== child.rootView.computeSystemWindowInsets(
                    currentInsets,
                    systemBarInsetsDest,
                ) ||
                systemBarInsetsDest.isEmpty()
            ) {
                // The outcome is not acted upon.
            }
            // No need to receive any more events
            val viewGroup = activity.window.decorView as ViewGroup
            // A ViewGroup holds one hierarchy listener, so clearing it removes this one, and later
            // children, even another splash view, go unseen.
            viewGroup.setOnHierarchyChangeListener(null)
        }
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {
    }
}
