/*
 * Draws one of four small composable bodies from a single function class, picked by an integer
 * type: a row of three children ending in a semibold label, a box holding a centered notice, and
 * two plain text labels. invoke casts its three untyped arguments, branches on type, emits content
 * through the composer and returns Unit. The companion keeps one shared instance for each type
 * from 0 to 3, so callers reuse those instead of building new ones.
 */
package app.ui2

import G.U1
import androidx.compose.runtime.Composer
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.materialize
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight

class ButtonLambda(type: Int) : (Any?, Any?, Any?) -> Any? {

    /**
     * Selects the branch in invoke; 0, 1 and 2 each have their own, and every other value falls
     * through to the last branch.
     */
    @JvmField
    val type: Int

    init {
        this.type = type
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        // Every branch casts p2 to Composer and p3 to Number before drawing, so wrong argument types
        // throw ClassCastException first.
        when (this.type) {
            0 -> {
                val buttonScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()

                // The row is skipped only when the 0x11 bits of changed are exactly 0x10 and
                // composer.x() is true. For example, changed 16 with x() true calls composer.L(),
                // while changed 17 or 0 draws the row.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.L()
                } else {
                    // Row node holding the icon, a gap and the label
                    val alignment = Alignment.CenterVertically
                    val modifier = Modifier
                    // The measure policy, key hash, local map and materialized modifier are all
                    // read before composer.U(), and the S calls after it pass them in.
                    val measurePolicy = s.f0_2.b(Arrangement.Start, alignment, composer, 48)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val materialized = composer.materialize(modifier)
                    val factory = v0.j_2.b
                    composer.U()
                    // composer.O chooses between composer.l(factory) and composer.d0(); the same
                    // flag also forces the key-hash call below.
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.d0()
                    }
                    K.d_2.S(composer, v0.j_2.f, measurePolicy)
                    K.d_2.S(composer, v0.j_2.e, localMap)
                    val setKeyHash = v0.j_2.g
                    // The key hash is passed again only when composer.O is set or composer.G()
                    // differs from the value read before composer.U(), so an unchanged hash costs
                    // no extra call.
                    if (composer.O || composer.G() != keyHash) {
                        B.j_2.q(keyHash, composer, keyHash, setKeyHash)
                    }
                    K.d_2.S(composer, v0.j_2.d, materialized)
                    // Children come only after all four S calls. The first is built from O3.G_2.z
                    // with the fixed id, a modifier from c_2.e with 20, and color d0.t_2.g.
                    G.e0_2.a(
                        O3.G_2.z(2131034202, composer),
                        null,
                        androidx.compose.foundation.layout.c_2.e(modifier, 20),
                        d0.t_2.g,
                        composer,
                        3504
                    )
                    // s.c_2.a places an element made by c_2.h(12) between the first child and the
                    // label.
                    s.c_2.a(composer, androidx.compose.foundation.layout.c_2.h(12))
                    U1.b(
                        "Continuar con Google", null, 0L, P0.r_2.F(16), null, FontWeight.SemiBold, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composer, 199686, 0, 131030
                    )
                    // Every child of the row is emitted before composer.p(true), which follows the
                    // setup started at composer.U().
                    composer.p(true)
                }
                return Unit
            }

            1 -> {
                val visibilityScope = p1 as AnimatedVisibilityScope
                // Unlike the other branches, this one has no skip test: the flag value read next
                // is discarded, so the box and its notice are drawn on every call.
                val composer = p2 as Composer
                (p3 as Number).toInt()
                // Box node holding the offline message
                val modifier = androidx.compose.foundation.layout.b_2.h(
                    androidx.compose.foundation.a_2.a(androidx.compose.foundation.layout.c_2.a, d3.a_2.k, RectangleShape),
                    12
                )
                // The box centers its child, and s.n_2.e gets false as its second argument. The
                // modifier above combines color d3.a_2.k with RectangleShape, then wraps the
                // result with 12.
                val measurePolicy = s.n_2.e(Alignment.Center, false)
                val keyHash = composer.P
                val localMap = composer.m()
                val materialized = composer.materialize(modifier)
                val factory = v0.j_2.b
                composer.U()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.d0()
                }
                K.d_2.S(composer, v0.j_2.f, measurePolicy)
                K.d_2.S(composer, v0.j_2.e, localMap)
                val setKeyHash = v0.j_2.g
                if (composer.O || composer.G() != keyHash) {
                    B.j_2.q(keyHash, composer, keyHash, setKeyHash)
                }
                K.d_2.S(composer, v0.j_2.d, materialized)
                // The notice uses color d3.a_2.f, which differs from the d3.a_2.k used in the box
                // modifier.
                U1.b(
                    "Sin conexión a internet", null, d3.a_2.f, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 390, 0, 131066
                )
                composer.p(true)
                return Unit
            }

            2 -> {
                val buttonScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // This is the same skip test as in branch 0, written inverted: the label is drawn
                // unless the 0x11 bits of changed equal 0x10 and composer.x() is true.
                if ((changed and 0x11) != 0x10 || !composer.x()) {
                    U1.b(
                        "Usar voz del dispositivo", null, d3.a_2.b, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 390, 0, 131066
                    )
                } else {
                    composer.L()
                }
                return Unit
            }

            else -> {
                // Reached for type 3 and for any type outside 0 to 2, so an unexpected value draws
                // this label instead of failing.
                val buttonScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) != 0x10 || !composer.x()) {
                    U1.b(
                        "Usar audio grabado", null, d3.a_2.b, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 390, 0, 131066
                    )
                } else {
                    composer.L()
                }
                return Unit
            }
        }
    }

    /**
     * Each instance holds only its type, so one object of each kind serves every call.
     */
    companion object {
        @JvmField
        val googleButton: ButtonLambda = ButtonLambda(0)

        @JvmField
        val offlineNotice: ButtonLambda = ButtonLambda(1)

        @JvmField
        val voiceButton: ButtonLambda = ButtonLambda(2)

        @JvmField
        val audioButton: ButtonLambda = ButtonLambda(3)
    }
}
