/*
 * Renders a category picker as one function object whose kind field selects between two drawings.
 * Kind 0 emits a padded column with the title "CATEGORÍAS", followed by one row per entry of
 * CategoryData.categories. Each row shows the entry's icon, its label and a "›" marker, and holds
 * a cached CategoryClickLambda as its action. Any other kind builds a fresh kind-0 instance, wraps
 * it with S.f_2.b and hands it to E1_2.a with a rounded shape and the card background color, so
 * the outer kind draws the inner one. Both kinds share onBack and onCategorySelect, which end up
 * in every row's action.
 */
package app.ui2

import G.E1_2
import G.U1
import G.W1_2
import app.theme.AppColors
import androidx.compose.ui.text.TextStyle
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.materialize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight

/**
 * Invoked as (Composer, Int flags); both arguments are cast without checks, so any other types
 * throw ClassCastException, and every call returns Unit.
 */
class CategoryListLambda : (Any?, Any?) -> Any? {
    /**
     * 0 selects the list drawing; every other value selects the wrapper branch.
     */
    @JvmField
    val kind: Int
    /**
     * Both callbacks are only stored and forwarded: to each row's CategoryClickLambda in kind 0,
     * and to the nested kind-0 instance otherwise.
     */
    @JvmField
    val onBack: () -> Any?
    @JvmField
    val onCategorySelect: Function1<*, *>

    constructor(kind: Int, onBack: () -> Any?, onCategorySelect: Function1<*, *>) {
        this.kind = kind
        this.onBack = onBack
        this.onCategorySelect = onCategorySelect
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        val onCategorySelect = this.onCategorySelect
        val onBack = this.onBack
        when (this.kind) {
            0 -> {
                val composer = p1 as Composer
                val flags = (p2 as Number).toInt()
                // Only the low two bits are tested. For example, flags 2 gives 2 and, if
                // composer.x() is also true, takes the L() path and draws nothing; flags 0, 1 or 3
                // always draw.
                if ((flags and 3) == 2
                    && composer.x()
                ) {
                    composer.L()
                } else {
                    val modifierCompanion = Modifier
                    // The 16f is applied to the column modifier before materialize, so it
                    // surrounds the title and all rows.
                    val columnModifier = androidx.compose.foundation.layout.b_2.h(modifierCompanion, 16f)
                    val columnArrangement = Arrangement.Start
                    val columnPolicy = s.r_2.a(Alignment.Start, composer, 0)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materializedModifier = composer.materialize(columnModifier)
                    val nodeFactory = v0.j_2.b
                    // Node setup keeps a fixed order: U(), then l(factory) when composer.O is true
                    // or d0() otherwise, then the policy, the local map, the key hash and the
                    // materialized modifier; each row repeats the same order.
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    K.d_2.S(composer, v0.j_2.f, columnPolicy)
                    K.d_2.S(composer, v0.j_2.e, localMap)
                    val setCompositeKeyHash = v0.j_2.g
                    // The hash setter runs when composer.O is true or when G() returns a value
                    // different from the hash read before U(); otherwise it is skipped.
                    if (composer.O || composer.G() != compositeKeyHash) {
                        B.j_2.q(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    K.d_2.S(composer, v0.j_2.d, materializedModifier)
                    val localTypography = W1_2.a
                    // Starts from the Typography's n style, sets weight SemiBold and passes a
                    // value read from n.a.h; the final bitmask is passed through as given.
                    val titleStyle = TextStyle.a(
                        (composer.k(localTypography) as Typography).n, 0L, 0L, FontWeight.SemiBold, null,
                        (composer.k(localTypography) as Typography).n.a.h, 0L,
                        null, null, 16777083
                    )
                    val titleColor = AppColors.textSecondary
                    val titlePadding = 4f
                    // The title uses the secondary text color, with 4f passed for both values of
                    // b_2.i.
                    U1.b(
                        "CATEGORÍAS",
                        androidx.compose.foundation.layout.b_2.i(modifierCompanion, titlePadding, titlePadding),
                        titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        titleStyle, composer, 438, 0, 65528
                    )
                    // This Q call is matched by the p(false) after the loop; each row in between
                    // opens and closes its own group.
                    composer.Q(945580933)
                    // Each element is cast to CategoryOption, so an element of any other type
                    // throws; an empty list leaves only the title.
                    val items = CategoryData.categories as List<*>
                    for (categoryObj2 in items) {
                        val categoryObj = categoryObj2 as CategoryOption
                        // Shared value for corner radius, horizontal padding and item spacing
                        val gap = 12f
                        val modifier = Q0.a_2.j(
                            androidx.compose.foundation.layout.c_2.a, RoundedCornerShape(gap.dp)
                        )
                        composer.Q(2001409511)
                        // Non-short-circuit or is used, so f runs for onBack, onCategorySelect and
                        // the category on every pass.
                        val flag = composer.f(onBack) or composer.f(onCategorySelect) or composer.f(categoryObj)
                        var remembered = composer.G()
                        // A new CategoryClickLambda is built and stored with a0 only when a flag
                        // is set or the slot holds Composer.Empty; otherwise the stored instance
                        // is reused and cast to a4.a_2.
                        if (flag || remembered === Composer.Empty) {
                            remembered = CategoryClickLambda(onBack, onCategorySelect, categoryObj, 0)
                            composer.a0(remembered)
                        }
                        val action = remembered as a4.a_2
                        composer.p(false)
                        // The action is attached to the shaped modifier by a_2.d first, and b_2.i
                        // with gap and 14f wraps the result; swapping these calls changes which
                        // modifier carries the action.
                        val modifier2 = androidx.compose.foundation.layout.b_2.i(
                            androidx.compose.foundation.a_2.d(modifier, false, null, action, 7),
                            gap, 14f
                        )
                        val verticalAlignment = Alignment.CenterVertically
                        val rowArrangement = Arrangement.Start
                        // Row children are spaced by gap dp and centered vertically; 54 is a flags
                        // value passed to s.f0_2.b.
                        val rowPolicy = s.f0_2.b(Arrangement.spacedBy(gap.dp), verticalAlignment, composer, 54)
                        val rowKeyHash = composer.P
                        val rowLocalMap = composer.m()
                        val rowModifier = composer.materialize(modifier2)
                        val rowFactory = v0.j_2.b
                        composer.U()
                        if (composer.O) {
                            composer.l(rowFactory)
                        } else {
                            composer.d0()
                        }
                        K.d_2.S(composer, v0.j_2.f, rowPolicy)
                        K.d_2.S(composer, v0.j_2.e, rowLocalMap)
                        val rowSetKeyHash = v0.j_2.g
                        if (composer.O || composer.G() != rowKeyHash) {
                            B.j_2.q(rowKeyHash, composer, rowKeyHash, rowSetKeyHash)
                        }
                        K.d_2.S(composer, v0.j_2.d, rowModifier)
                        val rowScope = s.i0_2.a
                        val imageVector = categoryObj.icon
                        val iconTint = AppColors.accent
                        // The icon is drawn with a null second argument and the accent tint.
                        G.e0_2.b(imageVector, null, null, iconTint, composer, 3120, 4)
                        val state = W1_2.a
                        // The label style is the Typography's k style with Medium weight.
                        val labelStyle = TextStyle.a(
                            (composer.k(state) as Typography).k, 0L, 0L, FontWeight.Medium, null, 0L, 0L, null, null,
                            16777211
                        )
                        val color = AppColors.textPrimary
                        val modifier3 = rowScope.a(modifierCompanion, true)
                        // The label gets modifier3, which is built by rowScope.a with true, and
                        // the primary text color.
                        U1.b(
                            categoryObj.label,
                            modifier3,
                            color,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            labelStyle,
                            composer,
                            384,
                            0,
                            65528
                        )
                        val h = (composer.k(state) as Typography).h
                        // The trailing marker uses the Typography's h style unchanged and the
                        // secondary color.
                        U1.b(
                            "›",
                            null,
                            AppColors.textSecondary,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            h,
                            composer,
                            390,
                            0,
                            65530
                        )
                        // Closes the row node opened by U(); this runs once per category.
                        composer.p(true)
                    }
                    // These two calls close, in this order, the group opened by Q(945580933) and
                    // the column node.
                    composer.p(false)
                    composer.p(true)
                }
                return unit
            }
            else -> {
                // The same two-bit test as kind 0 guards the wrapper.
                val composer = p1 as Composer
                if ((((p2 as Number).toInt()) and 3) == 2
                    && composer.x()
                ) {
                    composer.L()
                } else {
                    // Rounded card that hosts the category list
                    val paddedModifier = androidx.compose.foundation.layout.b_2.j(
                        androidx.compose.foundation.layout.c_2.a,
                        24f,
                        0.0f,
                        2
                    )
                    // A single radius of 16 is used both for the clip and for the shape passed to
                    // E1_2.a, so the two get identical rounded corners.
                    val cornerRadius = 16f
                    val clippedModifier = Q0.a_2.j(
                        paddedModifier, RoundedCornerShape(cornerRadius.dp)
                    )
                    val containerColor = AppColors.cardBackground
                    // A new kind-0 CategoryListLambda is created on every call, wrapped by S.f_2.b
                    // under the fixed key 1353134594, and given the same onBack and
                    // onCategorySelect.
                    E1_2.a(
                        clippedModifier, RoundedCornerShape(cornerRadius.dp), containerColor, 0L,
                        0.0f, 8f, S.f_2.b(
                            1353134594,
                            CategoryListLambda(0, onBack, onCategorySelect), composer
                        ), composer, 12779904, 88
                    )
                }
                return unit
            }
        }
    }
}
