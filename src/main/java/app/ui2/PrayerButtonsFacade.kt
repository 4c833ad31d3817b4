@file:JvmName("PrayerButtons")

package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** ActionButton under the name its restart lambda calls. */
fun actionButton(changed: Int, composer: Composer, modifier: Modifier, onClick: () -> Unit, enabled: Boolean) =
    ActionButton(changed, composer, modifier, onClick, enabled)
