package S

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda

/** Minified static holder of Compose's remembered composable-lambda factory. */
object f_2 {
    /** rememberComposableLambda(key, tracked = true, block) with the composer passed explicitly. */
    @JvmStatic
    fun b(key: Int, block: Any, composer: Composer): ComposableLambda = composableLambda(composer, key, true, block)
}
