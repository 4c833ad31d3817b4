package a1

import android.view.Window

/**
 * Minified holder of androidx.core's WindowCompat Api35Impl/Api30Impl (androidx.core isn't served): the framework
 * call they make.
 */
object a_2 {
    /** Api35Impl.setDecorFitsSystemWindows */
    fun e(window: Window, decorFitsSystemWindows: Boolean) = window.setDecorFitsSystemWindows(decorFitsSystemWindows)

    /** Api30Impl.setDecorFitsSystemWindows */
    fun d(window: Window, decorFitsSystemWindows: Boolean) = window.setDecorFitsSystemWindows(decorFitsSystemWindows)
}
