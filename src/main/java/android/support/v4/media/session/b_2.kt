package android.support.v4.media.session

import androidx.compose.ui.graphics.vector.ImageVector

/** Minified static holder (R8-merged statics of several libraries); members delegate to the real calls. */
object b_2 {
    /**
     * ResultKt.throwOnFailure: a suspend lambda's resume value is either its result or a failed
     * Result's content; wrapping it unchanged in a Result and reading it back throws in the failed case.
     */
    @JvmStatic
    fun U(result: Any?) {
        Result.success(result).getOrThrow()
    }

    /** Cached Icons.Outlined.DateRange (R8-merged backing field). */
    @JvmField var d: ImageVector? = null
}
