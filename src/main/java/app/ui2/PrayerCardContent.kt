/*
 * Emits composition content in one of two layouts chosen by kind, using the Composer passed as the
 * first argument and the number passed as the second. Both branches first test that number's low
 * two bits together with composer.x(), and on a match call composer.L() instead of emitting
 * anything. The button branch wraps a TextButtonLambda in content built by S.f_2.b and passes it
 * to P0_2.g with the click action. The card branch opens three nested layout nodes, a row, a
 * column inside it and a title row inside that, each set up by the same sequence of calls. It then
 * emits texts and a chip into them and closes the nodes in reverse order.
 */
package app.ui2

import G.P0_2
import G.U1
import G.W1_2
import androidx.compose.ui.Modifier as FillElement
import com.velnefen.app.data.model.Prayer
import com.velnefen.app.data.model.PrayerType
import theme.AppColors
import androidx.compose.material3.Typography
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.materialize

// kind 0: a button whose content shows extraText and the star, with prayer holding the click action;
// any other kind: the prayer card row, with prayer holding the Prayer
class PrayerCardContent(
    @JvmField val prayer: Any?,
    @JvmField val extraText: String?,
    @JvmField val starred: Boolean,
    @JvmField val kind: Int
) : (Any?, Any?) -> Any {

    override fun invoke(p1: Any?, p2: Any?): Any {
        when (this.kind) {
            0 -> {
                val composer = p1 as Composer
                // Only a mask whose low two bits are exactly 2 can skip: 2 or 6 go on to
                // composer.x(), while 0, 1 or 3 always emit.
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.L()
                } else {
                    // For kind 0, extraText must be non-null or the !! throws, and prayer must be
                    // a function taking no arguments for the cast below.
                    val content = S.f_2.b(-1570633299, TextButtonLambda(this.extraText!!, this.starred), composer)
                    P0_2.g(this.prayer as () -> Unit, null, false, null, null, null, null, null, null, content, composer, 805306368, 510)
                }
            }
            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.L()
                } else {
                    val modifier = Modifier
                    val rowModifier = androidx.compose.foundation.layout.b_2.h(modifier, 16f)
                    val vertical = Alignment.CenterVertically
                    // Each node follows one order. The measure policy, composer.P, composer.m()
                    // and the materialized modifier are read first, and composer.U() opens the
                    // node. composer.l(nodeFactory) runs when composer.O is true and composer.d0()
                    // runs otherwise. Then the policy, locals and modifier are written through
                    // K.d_2.S, and the hash through B.j_2.q only when composer.O is true or
                    // composer.G() differs from it.
                    val rowPolicy = s.f0_2.b(Arrangement.Start, vertical, composer, 48)
                    val rowHash = composer.P
                    val rowLocals = composer.m()
                    val rowMaterialized = composer.materialize(rowModifier)
                    val nodeFactory = v0.j_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    val setMeasurePolicy = v0.j_2.f
                    K.d_2.S(composer, setMeasurePolicy, rowPolicy)
                    val setLocals = v0.j_2.e
                    K.d_2.S(composer, setLocals, rowLocals)
                    val setHash = v0.j_2.g
                    if (composer.O || composer.G() != rowHash) {
                        B.j_2.q(rowHash, composer, rowHash, setHash)
                    }
                    val setModifier = v0.j_2.d
                    K.d_2.S(composer, setModifier, rowMaterialized)
                    val rowScope = s.i0_2.a
                    val columnModifier = rowScope.a(modifier, true)
                    val columnPolicy = s.r_2.a(Alignment.Start, composer, 0)
                    val columnHash = composer.P
                    val columnLocals = composer.m()
                    val columnMaterialized = composer.materialize(columnModifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    K.d_2.S(composer, setMeasurePolicy, columnPolicy)
                    K.d_2.S(composer, setLocals, columnLocals)
                    if (composer.O || composer.G() != columnHash) {
                        B.j_2.q(columnHash, composer, columnHash, setHash)
                    }
                    K.d_2.S(composer, setModifier, columnMaterialized)
                    // With SpaceBetween, the title and the star, when present, sit at the start
                    // and end of this row.
                    val titleArrangement = Arrangement.SpaceBetween
                    val fillWidth: FillElement = androidx.compose.foundation.layout.c_2.a
                    val titlePolicy = s.f0_2.b(titleArrangement, vertical, composer, 54)
                    val titleHash = composer.P
                    val titleLocals = composer.m()
                    val titleMaterialized = composer.materialize(fillWidth)
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    K.d_2.S(composer, setMeasurePolicy, titlePolicy)
                    K.d_2.S(composer, setLocals, titleLocals)
                    if (composer.O || composer.G() != titleHash) {
                        B.j_2.q(titleHash, composer, titleHash, setHash)
                    }
                    K.d_2.S(composer, setModifier, titleMaterialized)
                    // In this branch prayer must hold a Prayer; any other value makes the cast
                    // throw.
                    val item = this.prayer as Prayer
                    val title = item.title
                    val typographyLocal: ProvidableCompositionLocal<Typography> = W1_2.a
                    val titleStyle = (composer.k(typographyLocal) as Typography).h
                    U1.b(title, rowScope.a(modifier, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65532)
                    composer.Q(-1096523283)
                    if (this.starred) {
                        U1.b("⭐", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                    }
                    composer.p(false)
                    // This closes the title row. The composer.p(true) after the chip closes the
                    // column and the last one closes the outer row, so the chevron sits in the row
                    // beside the column. Each composer.Q group is closed by its own
                    // composer.p(false).
                    composer.p(true)
                    val subtitle = item.subtitle
                    composer.Q(439263796)
                    // Subtitle and extra text are emitted only when non-null, both in
                    // AppColors.secondaryText with the l style of the Typography read through
                    // composer.k.
                    if (subtitle != null) {
                        val subtitleStyle = (composer.k(typographyLocal) as Typography).l
                        U1.b(subtitle, androidx.compose.foundation.layout.b_2.k(modifier, 0.0f, 4f, 0.0f, 0.0f, 13), AppColors.secondaryText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 2, 0, null, subtitleStyle, composer, 432, 3072, 57336)
                    }
                    composer.p(false)
                    composer.Q(439274862)
                    val str = this.extraText
                    if (str != null) {
                        val extraStyle = (composer.k(typographyLocal) as Typography).l
                        U1.b(str, androidx.compose.foundation.layout.b_2.k(modifier, 0.0f, 4f, 0.0f, 0.0f, 13), AppColors.secondaryText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, extraStyle, composer, 432, 0, 65528)
                    }
                    composer.p(false)
                    val estimatedDurationMinutes: Int? = item.estimatedDurationMinutes
                    val typeLabel: String?
                    if (item.prayerType != PrayerType.SIMPLE) {
                        val prayerType = item.prayerType
                        item.totalDays
                        typeLabel = when (prayerType) {
                            PrayerType.NOVENA -> "9 días"
                            PrayerType.TREINTENA -> "30 días"
                            PrayerType.ROSARY -> "Rosario"
                            PrayerType.SEASONAL -> "Temporada"
                            PrayerType.GUIDED -> "Guiado"
                            PrayerType.SIMPLE -> "Oración"
                        }
                    } else {
                        typeLabel = null
                    }
                    drawDurationChip(estimatedDurationMinutes, typeLabel, androidx.compose.foundation.layout.b_2.k(modifier, 0.0f, 8f, 0.0f, 0.0f, 13), composer, 384)
                    composer.p(true)
                    val chevronStyle = (composer.k(typographyLocal) as Typography).f
                    U1.b("›", androidx.compose.foundation.layout.b_2.k(modifier, 8f, 0.0f, 0.0f, 0.0f, 14), AppColors.mutedText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, chevronStyle, composer, 438, 0, 65528)
                    composer.p(true)
                }
            }
        }
        // Both branches return Unit, including the paths that call composer.L().
        return Unit
    }
}
