// Stand-in for Android's androidx.compose.ui.platform.LocalContext (compose-ui for Android), which the
// desktop Compose artifacts lack; androidx.activity.compose.setContent provides it.
package androidx.compose.ui.platform

import android.content.Context
import androidx.compose.runtime.staticCompositionLocalOf

val LocalContext = staticCompositionLocalOf<Context> { error("CompositionLocal LocalContext not present") }
