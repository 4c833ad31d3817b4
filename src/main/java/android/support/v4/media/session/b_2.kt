package android.support.v4.media.session

import androidx.compose.ui.graphics.vector.ImageVector

/** Minified static holder (R8-merged statics of several libraries); members delegate to the real calls. */
object b_2 {
    /** Cached Icons.Outlined.DateRange (R8-merged backing field). */
    @JvmField var d: ImageVector? = null
}
