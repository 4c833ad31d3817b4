package app.splash

import android.util.TypedValue
import android.view.ViewGroup
import com.velnefen.app.MainActivity
import splashcompat.SplashScreenBase

/**
 * [SplashScreenBase] implementation for [MainActivity].
 *
 * [install] applies the activity's theme through [applyTheme] and installs a
 * [SplashHierarchyListener] on the decor view.
 */
class SplashScreenInstaller(activity: MainActivity) :
    SplashScreenBase(
        6,
        activity
    ) {

    /**
     * The listener is created once, so every install() call registers this same instance.
     */
    private val listener: SplashHierarchyListener = SplashHierarchyListener(
        this,
        activity,
    )

    /**
     * Applies the activity's theme and sets [listener] as the decor view's
     * hierarchy-change listener.
     */
    override fun install() {
        // The cast throws if host is not a MainActivity.
        val activity = this.host as MainActivity
        val theme = activity.theme
        val outValue = TypedValue()
        applyTheme(theme, outValue)
        val viewGroup = activity.window.decorView as ViewGroup
        // This replaces any hierarchy listener already on the decor view.
        viewGroup.setOnHierarchyChangeListener(listener)
    }

}
