/*
 * A lambda object that, based on kind, sets one property on the receiver passed to it from
 * nudgeEnabled and returns Unit.
 */
package app.ui2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import io.github.jan.supabase.storage.BucketBuilder

class ToggleSemanticsAction(
    private val kind: Int,
    private val nudgeEnabled: Boolean
) : (Any?) -> Any? {
    override fun invoke(semantics: Any?): Any? {
        // Kind 0 sets the content description. Any other kind sets a storage bucket's public flag.
        return when (kind) {
            0 -> {
                (semantics as SemanticsPropertyReceiver).contentDescription =
                    if (nudgeEnabled) "Pausar" else "Reproducir"
                Unit
            }
            else -> {
                (semantics as BucketBuilder).public = nudgeEnabled
                Unit
            }
        }
    }
}
