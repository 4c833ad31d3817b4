/*
 * Renders material3 Text from flat arguments. Colour arrives as raw Long bits, font size, letter
 * spacing and line height as packed TextUnit Longs, and overflow as an Int code. Each argument
 * goes through the default mask to either its decoded value or Text's own default, with style
 * falling back to LocalTextStyle, and the assembled call then runs in the caller's composition.
 */
package G

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

/** Minified name of material3's Text (TextKt). */
object U1 {
    /**
     * The compiled form of Text(String, ...): inline-class arguments arrive as their raw Long/Int
     * values, and each bit of [default] marks a parameter that takes Text's own default.
     */
    @JvmStatic
    @JvmName("b")
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?,
        fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?,
        textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int
    ) {
        // Bit 0 is never checked, so text is always passed. For example, a mask with only bit 13
        // set leaves maxLines at Int.MAX_VALUE, so the text has no line limit.
        fun given(bit: Int) = default and (1 shl bit) == 0
        val content: @Composable () -> Unit = {
            Text(
                text,
                modifier = if (given(1) && modifier != null) modifier else Modifier,
                color = if (given(2)) Color(color.toULong()) else Color.Unspecified,
                fontSize = if (given(3)) textUnit(fontSize) else TextUnit.Unspecified,
                fontStyle = if (given(4)) fontStyle else null,
                fontWeight = if (given(5)) fontWeight else null,
                fontFamily = if (given(6)) fontFamily else null,
                letterSpacing = if (given(7)) textUnit(letterSpacing) else TextUnit.Unspecified,
                textDecoration = if (given(8)) textDecoration else null,
                textAlign = if (given(9)) textAlign else null,
                lineHeight = if (given(10)) textUnit(lineHeight) else TextUnit.Unspecified,
                overflow = if (given(11)) overflowOf(overflow) else TextOverflow.Clip,
                softWrap = if (given(12)) softWrap else true,
                maxLines = if (given(13)) maxLines else Int.MAX_VALUE,
                minLines = if (given(14)) minLines else 1,
                onTextLayout = if (given(15)) onTextLayout else null,
                style = if (given(16) && style != null) style else androidx.compose.material3.LocalTextStyle.current
            )
        }
        // Invoked with the caller's composer and a changed mask of 0.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    /**
     * Maps the Int code to an overflow mode. Codes 2, 3, 4 and 5 select the modes below, and any
     * other value, 0 and 1 included, gives Clip.
     */
    private fun overflowOf(value: Int) = when (value) {
        2 -> TextOverflow.Ellipsis
        3 -> TextOverflow.Visible
        4 -> TextOverflow.StartEllipsis
        5 -> TextOverflow.MiddleEllipsis
        else -> TextOverflow.Clip
    }

    /**
     * Bits 32 to 39 hold the unit tag and the low 32 bits hold the float's raw bits. For example,
     * r_2.F(14) gives 0x1_4160_0000: the tag 0x100000000 selects Sp and 0x41600000 is 14f, so the
     * result is 14.sp. A zero tag, or any tag other than these two, yields Unspecified.
     */
    private fun textUnit(packed: Long): TextUnit = when (packed and 0xFF00000000L) {
        0x100000000L -> TextUnit(Float.fromBits(packed.toInt()), TextUnitType.Sp)
        0x200000000L -> TextUnit(Float.fromBits(packed.toInt()), TextUnitType.Em)
        else -> TextUnit.Unspecified
    }
}
