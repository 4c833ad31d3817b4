// TEMPORARY stand-in for Android Compose's LocalContext (not in the desktop artifacts), only so that
// app/ui2 compiles on its branch; the stand-in of the Android Compose pieces replaces it at merge.
package androidx.compose.ui.platform

import android.content.Context
import androidx.compose.runtime.staticCompositionLocalOf

/** The Context of the composition; whoever hosts the composition provides it. */
val LocalContext = staticCompositionLocalOf<Context> { error("CompositionLocal LocalContext not present") }
