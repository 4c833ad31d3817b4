/*
 * Moves the host activity off its launch theme by reading a theme attribute and applying the theme
 * it points to.
 */
package splashcompat

import android.content.res.Resources
import android.util.TypedValue
import com.velnefen.app.MainActivity
import com.velnefen.app.R

/**
 * Base of the splash-screen installer: the activity starts in the splash theme, and [applyTheme]
 * switches it to the theme that the splash theme names as postSplashScreenTheme.
 */
open class SplashScreenBase(val kind: Int, val host: MainActivity) {
    fun applyTheme(currentTheme: Resources.Theme, typedValue: TypedValue) {
        // resolveAttribute with resolveRefs true follows references to the final resource; if the
        // attribute is missing or its resourceId is 0, the theme is left unchanged.
        if (currentTheme.resolveAttribute(R.attr.postSplashScreenTheme, typedValue, true) && typedValue.resourceId != 0) {
            host.setTheme(typedValue.resourceId)
        }
    }

    open fun install() {
        // Reads the host's current theme into a fresh TypedValue on each call.
        applyTheme(host.theme, TypedValue())
    }
}
