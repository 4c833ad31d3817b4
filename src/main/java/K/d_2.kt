/*
 * Applies a value to the current layout node through Updater.set, which runs setter only when the
 * node is being inserted or when the value differs from the one remembered.
 */
package K

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

/** Minified static holder: Compose's Updater.set for layout nodes. */
object d_2 {
    /** Updater.set with its arguments reordered: composer, setter (a ComposeUiNode setter), value. */
    @JvmStatic
    fun S(composer: Composer, setter: Function2<*, *, *>, value: Any?) {
        @Suppress("UNCHECKED_CAST")
        Updater<Any>(composer).set(value, setter as Any.(Any?) -> Unit)
    }
}
