/*
 * Emits one word chip per step for a flow row, marking each step's position relative to
 * currentIndex. When the mask's 0x11 bits equal 16 and composer.x() holds, composer.L() runs
 * instead.
 */
package app.ui2

import highlight.WordStatus
import androidx.compose.ui.text.TextStyle
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.FlowRowScope

class StepChipRowContent(
    @JvmField val steps: List<String>,
    @JvmField val currentIndex: Int,
    @JvmField val labelStyle: TextStyle
) : (Any?, Any?, Any?) -> Any {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        p1 as FlowRowScope
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.x()) {
            composer.L()
        } else {
            this.steps.forEachIndexed { index, step ->
                val wordStatus = if (this.currentIndex < 0) WordStatus.IDLE else if (index == this.currentIndex) WordStatus.CURRENT else if (index == this.currentIndex + 1) WordStatus.NEXT else if (index == this.currentIndex - 1) WordStatus.PREV else if (index < this.currentIndex) WordStatus.PASSED else WordStatus.FUTURE
                drawWordChip(step, wordStatus, this.labelStyle, composer, 0)
            }
        }
        return Unit
    }
}
