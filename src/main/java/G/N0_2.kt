package G

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable

/** Minified name of material3's ProgressIndicatorKt. */
object N0_2 {
    @Composable
    fun a() = CircularProgressIndicator()
}
