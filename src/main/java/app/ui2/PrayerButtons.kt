/*
 * Defines three color values, each computed once from a fixed number, and ActionButton.
 * ActionButton checks its change mask and then either calls composer.L() or emits a P0_2.f button
 * that uses those colors, a 12.dp rounded shape and ButtonContentSingletons.content. Either way,
 * it then stores an ActionButtonRestart carrying the original changed value into any scope that
 * composer.r() returns.
 */
package app.ui2

import G.P0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.ui.Modifier
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

@JvmField
val containerColor: Long = d0.J_2.d(4294967295L)

@JvmField
val borderColor: Long = d0.J_2.d(4292533472L)

@JvmField
val contentColor: Long = d0.J_2.d(4282138691L)

fun ActionButton(changed: Int, composer: Composer, modifier: Modifier, onClick: () -> Unit, enabled: Boolean) {
    composer.S(2079597780)
    // Worked example: changed 0 with composer.h(onClick) false gives 2 or 0x1b0 = 0x1b2, and 0x1b2
    // and 0x93 = 146, so the skip test can pass; with h true it gives 0x1b4, which masks to 144,
    // and the button is emitted.
    val dirty = (if ((changed and 6) == 0) (if (composer.h(onClick)) 4 else 2) or changed else changed) or 0x1b0
    val restartModifier: Modifier
    var restartEnabled = enabled
    if ((dirty and 0x93) == 146 && composer.x()) {
        composer.L()
        restartModifier = modifier
    } else {
        val defaultModifier = Modifier
        val buttonModifier = androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.c_2.a, 54f)
        val shape = RoundedCornerShape(12.dp)
        val disabledContainerColor = d0.t_2.b(0.7f, containerColor)
        val colors = G.t_2.e(containerColor, contentColor, disabledContainerColor, d0.t_2.b(0.5f, contentColor), composer, 0)
        val border = Q0.a_2.a(1.5f, borderColor)
        P0_2.f(onClick, buttonModifier, true, shape, colors, G.t_2.b(2f, 4f, 0, 12), border, null, null, ButtonContentSingletons.content, composer, (dirty and 0xe) or 0x30180000 or (dirty and 0x380), 384)
        restartModifier = defaultModifier
        restartEnabled = true
    }
    val scopeUpdateScope: ScopeUpdateScope? = composer.r()
    if (scopeUpdateScope != null) {
        scopeUpdateScope.d = ActionButtonRestart(changed, restartModifier, onClick, restartEnabled)
    }
}
