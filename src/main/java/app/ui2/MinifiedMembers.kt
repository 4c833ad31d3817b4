/*
 * Extension members with short names that forward to Compose runtime and Material APIs: Composer
 * group and node calls, remembered values and composition locals, the restart-scope setter, a
 * fixed row weight, typography styles, and TextStyle.copy driven by a bitmask. Sizes pass through
 * these calls as Long values. packed and unpacked convert a TextUnit to and from a Long that holds
 * a type tag above the low 32 bits and the float's raw bits in them.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

// Short member names that the compiled classes of this package call on library objects (Composer,
// ScopeUpdateScope, RowScope, Typography, TextStyle, ColorScheme), joined to the real members.

/** skipping */
fun Composer.x(): Boolean = skipping

/** skipToGroupEnd() */
fun Composer.L() = skipToGroupEnd()

/** startReplaceGroup(key) */
fun Composer.Q(key: Int) = startReplaceGroup(key)

/** Ends a node (true: endNode) or the replace group opened by [Q] (false: endReplaceGroup). */
fun Composer.p(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

/** startRestartGroup(key) */
fun Composer.S(key: Int): Composer = startRestartGroup(key)

/** endRestartGroup() */
fun Composer.r(): ScopeUpdateScope? = endRestartGroup()

/** changed(value) */
fun Composer.f(value: Any?): Boolean = changed(value)

/** changed(value) */
fun Composer.g(value: Boolean): Boolean = changed(value)

/** changedInstance(value) */
fun Composer.h(value: Any?): Boolean = changedInstance(value)

/** rememberedValue() */
fun Composer.G(): Any? = rememberedValue()

/** updateRememberedValue(value) */
fun Composer.a0(value: Any?) = updateRememberedValue(value)

/** The current composite key hash, as layout nodes store it. */
@OptIn(InternalComposeApi::class)
val Composer.P: Int get() = compositeKeyHashCode.hashCode()

/** currentCompositionLocalMap */
fun Composer.m(): CompositionLocalMap = currentCompositionLocalMap

/** startReusableNode() */
fun Composer.U() = startReusableNode()

/** inserting */
val Composer.O: Boolean get() = inserting

/** createNode(factory) */
fun <T> Composer.l(factory: () -> T) = createNode(factory)

/** useNode() */
fun Composer.d0() = useNode()

/** consume(local) */
@OptIn(InternalComposeApi::class)
fun <T> Composer.k(local: CompositionLocal<T>): T = consume(local)

/** The restart block: set through updateScope(block); there is nothing to read back. */
var ScopeUpdateScope.d: Any?
    get() = null
    set(block) {
        // Writing the property hands the block to updateScope after an unchecked cast, so the
        // value must already be a function taking a Composer and an Int.
        @Suppress("UNCHECKED_CAST")
        updateScope(block as (Composer, Int) -> Unit)
    }

/** weight(1f, fill), the weight R8 left out as a constant. */
fun RowScope.a(modifier: Modifier, fill: Boolean): Modifier = with(this) { modifier.weight(1f, fill) }

/** headlineSmall */
val Typography.f: TextStyle get() = headlineSmall

/** titleMedium */
val Typography.h: TextStyle get() = titleMedium

/** bodyMedium */
val Typography.k: TextStyle get() = bodyMedium

/** bodySmall */
val Typography.l: TextStyle get() = bodySmall

/** labelMedium */
val Typography.n: TextStyle get() = labelMedium

/** primary, as a raw Long colour */
val ColorScheme.a: Long get() = primary.value.toLong()

/** The span part of a text style. */
val TextStyle.a: SpanStyle get() = toSpanStyle()

/** letterSpacing, packed as a TextUnit is packed in compiled calls. */
val SpanStyle.h: Long get() = letterSpacing.packed()

/**
 * TextStyle.copy in its compiled default-argument form with the parameters R8 kept. Each bit of
 * [default] marks a copy parameter (color 0, fontSize 1, fontWeight 2, fontStyle 3, letterSpacing 7,
 * textDecoration 12, textAlign 15, lineHeight 17) that keeps the style's value.
 */
fun TextStyle.Companion.a(
    style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: FontStyle?,
    letterSpacing: Long, lineHeight: Long, textDecoration: TextDecoration?, textAlign: TextAlign?, default: Int
): TextStyle {
    // given(bit) is true when the bit is clear. For example, default 2 sets bit 1, so fontSize
    // keeps the style's value and every other listed parameter takes its argument.
    fun given(bit: Int) = default and (1 shl bit) == 0
    // A colour Long becomes a Color through toULong, and sizes go through unpacked. textAlign
    // keeps the style's value when the argument is null, even if its bit is clear.
    return style.copy(
        color = if (given(0)) Color(color.toULong()) else style.color,
        fontSize = if (given(1)) unpacked(fontSize) else style.fontSize,
        fontWeight = if (given(2)) fontWeight else style.fontWeight,
        fontStyle = if (given(3)) fontStyle else style.fontStyle,
        letterSpacing = if (given(7)) unpacked(letterSpacing) else style.letterSpacing,
        textDecoration = if (given(12)) textDecoration else style.textDecoration,
        textAlign = if (given(15) && textAlign != null) textAlign else style.textAlign,
        lineHeight = if (given(17)) unpacked(lineHeight) else style.lineHeight
    )
}

/**
 * The tag sits above bit 32 and the float's raw bits fill the low 32 bits: Sp is tagged 1 and Em
 * 2. Any other type, Unspecified included, packs to 0.
 */
private fun TextUnit.packed(): Long = when (type) {
    TextUnitType.Sp -> 0x1_0000_0000L or (value.toRawBits().toLong() and 0xFFFF_FFFFL)
    TextUnitType.Em -> 0x2_0000_0000L or (value.toRawBits().toLong() and 0xFFFF_FFFFL)
    else -> 0L
}

/**
 * Masking with 0xFF_0000_0000 reads the tag alone, so Sp and Em values survive packed and then
 * unpacked unchanged. A value of 0, or any other tag, gives Unspecified.
 */
private fun unpacked(packed: Long): TextUnit = when (packed and 0xFF_0000_0000L) {
    // toInt keeps just the low 32 bits, which are exactly the float's raw bits.
    0x1_0000_0000L -> TextUnit(Float.fromBits(packed.toInt()), TextUnitType.Sp)
    0x2_0000_0000L -> TextUnit(Float.fromBits(packed.toInt()), TextUnitType.Em)
    else -> TextUnit.Unspecified
}
