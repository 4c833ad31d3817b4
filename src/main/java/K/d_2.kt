package K

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

/** Minified static holder: Compose's updateChangedFlags and Updater.set for layout nodes. */
object d_2 {
    /** The flags a restart lambda passes on, as the compiler's updateChangedFlags computes them. */
    @JvmStatic
    fun V(flags: Int): Int = d_2Flags.updateChangedFlags(flags)

    /** Updater.set with its arguments reordered: composer, setter (a ComposeUiNode setter), value. */
    @JvmStatic
    fun S(composer: Composer, setter: Function2<*, *, *>, value: Any?) {
        @Suppress("UNCHECKED_CAST")
        Updater<Any>(composer).set(value, setter as Any.(Any?) -> Unit)
    }
}
