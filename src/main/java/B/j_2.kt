/*
 * Stores the key hash as the composer's remembered value, then queues setter to run on the current
 * node with applied once the composer applies its changes.
 */
package B

import androidx.compose.runtime.Composer

/** Minified outline of Updater.set for the composite key hash: remember the new value and apply it. */
object j_2 {
    /** [setter] is ComposeUiNode's SetCompositeKeyHash. */
    @JvmStatic
    fun q(value: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) {
        composer.updateRememberedValue(value)
        @Suppress("UNCHECKED_CAST")
        composer.apply(applied, setter as Any?.(Int) -> Unit)
    }
}
