/*
 * Holds two composable bodies in one class, and the constructor used fixes the kind. Kind 0 comes
 * from the String constructor and runs inside a RowScope. It emits one u0_2.b item per TabBarItem,
 * marks items whose route equals the stored route, and gives each item a cached NavigationLambda
 * action plus two ComposableRouteLambda contents. Kind 1 runs inside a BoxScope and shows either a
 * centered empty-state message or a padded list. That list's item content is a cached
 * SentenceItemsLambda built from the sentences, the click callback and listState.
 */
package app.ui2

import G.U1
import G.W1_2
import G.u0_2
import app.navigation.NavigationLambda
import app.sentences.SentenceItemsLambda
import app.theme.AppColors
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.material3.Typography
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/**
 * Invoked as (scope, Composer, Int flags); the scope type differs by kind and is cast without
 * checks, and every call returns Unit.
 */
class SentenceListLambda : (Any?, Any?, Any?) -> Any? {
    @JvmField
    val kind: Int
    /**
     * Holds sentences for kind 1 and TabBarItem entries for kind 0; elements are cast only when
     * kind 0 iterates them.
     */
    @JvmField
    val sentences: List<Any?>
    /**
     * Typed Any? because it holds a MutableState in kind 1 and a String in kind 0; listState
     * likewise holds a MutableState or NavigationBarItemColors.
     */
    @JvmField
    val filterState: Any?
    @JvmField
    val listState: Any?
    @JvmField
    val onSentenceClick: Function1<*, *>

    /**
     * Kind 1 constructor. filterState's value must be a String whenever the list is empty, and
     * listState is passed on to SentenceItemsLambda.
     */
    constructor(sentences: List<Any?>, onSentenceClick: Function1<*, *>, filterState: MutableState<*>, listState: MutableState<*>) {
        this.kind = 1
        this.sentences = sentences
        this.filterState = filterState
        this.listState = listState
        this.onSentenceClick = onSentenceClick
    }

    /**
     * Kind 0 stores the selected route String in filterState and the NavigationBarItemColors colors in listState.
     * invoke casts them back to exactly those types, so a value of any other type throws
     * ClassCastException.
     */
    constructor(items: List<Any?>, selectedRoute: String, onItemClick: Function1<*, *>, colors: NavigationBarItemColors) {
        this.kind = 0
        this.sentences = items
        this.filterState = selectedRoute
        this.listState = colors
        this.onSentenceClick = onItemClick
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (this.kind) {
            0 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                // When bits 2 and 4 are both clear, one of them is set from composer.f(scope): 4
                // when true and 2 when false. For example, flags 0 with f true gives 4.
                val flags2 = if ((flags and 6) == 0) {
                    flags or (if (composer.f(scope)) 4 else 2)
                } else {
                    flags
                }
                // Mask 19 covers bits 1, 2 and 16; only 18 together with composer.x() true takes
                // the L() path, so the 4 set above always forces drawing.
                if ((flags2 and 19) == 18 && composer.x()) {
                    composer.L()
                } else {
                    val items = this.sentences as List<TabBarItem>
                    for (item in items) {
                        val route = item.route
                        // Plain string equality, so items that share a route are all selected, and
                        // no match leaves none selected.
                        val selected = (filterState as String) == route
                        composer.Q(771347494)
                        val onItemClick = this.onSentenceClick
                        // NavigationLambda with variant 1 is rebuilt when either f check is true
                        // or the slot holds Composer.Empty; otherwise the stored instance is
                        // reused.
                        val flag = composer.f(onItemClick) or composer.f(item)
                        var rememberedValue = composer.G()
                        if (flag || rememberedValue === Composer.Empty) {
                            rememberedValue = NavigationLambda(
                                onItemClick,
                                1,
                                item
                            )
                            composer.a0(rememberedValue)
                        }
                        val action = rememberedValue as a4.a_2
                        composer.p(false)
                        // Keys 968202788 and 22116711 keep the two ComposableRouteLambda variants
                        // apart. The last flags argument is (flags2 and 14) or 0x180c00, so flags2
                        // 4 passes 0x180c04.
                        u0_2.b(
                            scope,
                            selected,
                            action,
                            S.f_2.b(
                                968202788,
                                ComposableRouteLambda(0, item),
                                composer
                            ),
                            null, false,
                            S.f_2.b(
                                22116711,
                                ComposableRouteLambda(1, item),
                                composer
                            ),
                            false,
                            this.listState as NavigationBarItemColors,
                            null,
                            composer, flags2 and 14 or 0x180c00
                        )
                    }
                }
                return Unit
            }

            else -> {
                val scope = p1 as BoxScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                // Bits 1 and 16 are tested: 16 with composer.x() true takes the L() path, and 17
                // or 0 always draw.
                if ((flags and 17) == 16 && composer.x()) {
                    composer.L()
                } else {
                    val sentences = this.sentences
                    // An empty list takes the centered-message branch under group key -2110864771;
                    // a non-empty list takes the list branch under -2110396454.
                    if (sentences.isEmpty()) {
                        composer.Q(-2110864771)
                        val fillModifier = androidx.compose.foundation.layout.c_2.c
                        val centerAlignment = Alignment.Center
                        val measurePolicy = s.n_2.e(centerAlignment, false)
                        val compositeKeyHash = composer.P
                        val localMap = composer.m()
                        val materializedModifier = composer.materialize(fillModifier)
                        val nodeFactory = v0.j_2.b
                        composer.U()
                        if (composer.O) {
                            composer.l(nodeFactory)
                        } else {
                            composer.d0()
                        }
                        K.d_2.S(composer, v0.j_2.f, measurePolicy)
                        K.d_2.S(composer, v0.j_2.e, localMap)
                        val setCompositeKeyHash = v0.j_2.g
                        if (composer.O || composer.G() != compositeKeyHash) {
                            B.j_2.q(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                        }
                        K.d_2.S(composer, v0.j_2.d, materializedModifier)
                        // The empty-state message depends on the current query text
                        val text = if (((this.filterState as MutableState<*>).value as String).isNotBlank()) {
                            "No se encontraron oraciones"
                        } else {
                            "No hay oraciones disponibles"
                        }
                        val localTypography = W1_2.a
                        val typography = composer.k(localTypography) as Typography
                        val textColor = AppColors.textSecondary
                        U1.b(
                            text, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, typography.k, composer, 384, 0, 65530
                        )
                        // p(true) closes the box node, and p(false) then closes the group from
                        // Q(-2110864771).
                        composer.p(true)
                        composer.p(false)
                    } else {
                        composer.Q(-2110396454)
                        val fillModifier = androidx.compose.foundation.layout.c_2.c
                        val contentPadding = PaddingValues(20.dp, 8.dp, 20.dp, 8.dp)
                        composer.Q(1040311099)
                        // The list is checked with h and the callback with f. If either is true,
                        // or the slot holds Composer.Empty, a new SentenceItemsLambda with variant
                        // 0 is built and stored.
                        val listChanged = composer.h(sentences)
                        val onClick = this.onSentenceClick
                        val changed = listChanged or composer.f(onClick)
                        val remembered = composer.G()
                        val itemContent: (Any?) -> Any?
                        if (changed || remembered === Composer.Empty) {
                            val created = SentenceItemsLambda(
                                sentences,
                                onClick,
                                this.listState as MutableState<*>,
                                0
                            )
                            composer.a0(created)
                            itemContent = created as (Any?) -> Any?
                        } else {
                            itemContent = remembered as (Any?) -> Any?
                        }
                        composer.p(false)
                        // Padding is 20 dp at start and end and 8 dp at top and bottom; 390 and
                        // 250 are flag values passed to s1.k_2.a.
                        s1.k_2.a(fillModifier, null, contentPadding, false, null, null, null, false, itemContent, composer, 390, 250)
                        // Closes the group opened by Q(-2110396454).
                        composer.p(false)
                    }
                }
                return Unit
            }
        }
    }
}
