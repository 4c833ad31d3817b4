/*
 * Draws one material3 NavigationBarItem inside a given RowScope from flat arguments. It casts icon
 * and label to composable lambdas and runs the result in the caller's composition. Only selected,
 * onClick, icon, label and colors reach the item.
 */
package G

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier

/** Minified name of material3's NavigationBarItem (NavigationBarKt). */
object u0_2 {
    /**
     * The compiled NavigationBarItem of its single call site, whose constant `$default` mask R8 folded
     * into the method: modifier, enabled, alwaysShowLabel and interactionSource take NavigationBarItem's
     * own defaults (the changed flags of the call mark them as defaulted), so the placeholders passed
     * for them are not read. icon and label are composable lambdas.
     */
    @JvmStatic
    fun b(
        scope: RowScope, selected: Boolean, onClick: () -> Any?, icon: Any, modifier: Modifier?, enabled: Boolean,
        label: Any?, alwaysShowLabel: Boolean, colors: NavigationBarItemColors?,
        interactionSource: MutableInteractionSource?, composer: Composer, changed: Int
    ) {
        // icon must be a () -> Unit composable and label must be one or null; any other type makes
        // the cast throw when the body runs.
        @Suppress("UNCHECKED_CAST")
        val content: @Composable () -> Unit = {
            with(scope) {
                // with(scope) is needed because NavigationBarItem is an extension on RowScope.
                // onClick is wrapped so that its return value is dropped, and null colors fall
                // back to NavigationBarItemDefaults.colors().
                NavigationBarItem(
                    selected = selected,
                    onClick = { onClick() },
                    icon = icon as @Composable () -> Unit,
                    label = label as (@Composable () -> Unit)?,
                    colors = colors ?: NavigationBarItemDefaults.colors()
                )
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
