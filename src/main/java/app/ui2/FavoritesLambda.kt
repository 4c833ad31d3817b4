/*
 * Packs three composable bodies into one class, with kind choosing the body. Kind 0 sets up a row
 * whose horizontal arrangement comes from onFavoriteClick, then runs the ComposableLambda stored
 * in favoritesState inside that row. Kind 1 reads a List from a MutableState. It shows a centered
 * message when the list is empty, and otherwise a list whose item content is a cached
 * ListContentLambda. Other kinds show a single text whose wording compares the size of a Set with
 * PrayerViewModel.totalDays.
 */
package app.ui2

import G.U1
import app.lists.ListContentLambda
import talretro.PrayerViewModel
import app.theme.AppColors
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize

/**
 * Both fields change meaning with kind. Kind 0 reads onFavoriteClick as Arrangement.Horizontal and favoritesState
 * as ComposableLambda. Kind 1 reads a Function1 and a MutableState holding a List. Other kinds read a PrayerViewModel
 * and a MutableState holding a Set. Any mismatch throws ClassCastException.
 */
class FavoritesLambda : (Any?, Any?, Any?) -> Any? {
    /**
     * 0 and 1 select their own bodies; every other value, negative or above 1, selects the
     * Set-based text.
     */
    @JvmField
    val kind: Int
    @JvmField
    val onFavoriteClick: Any?
    @JvmField
    val favoritesState: Any?

    constructor(onFavoriteClick: Any?, kind: Int, favoritesState: Any?) {
        // The constructor takes kind as its second argument, between the two payload values, so
        // argument order matters at call sites.
        this.kind = kind
        this.onFavoriteClick = onFavoriteClick
        this.favoritesState = favoritesState
    }

    /**
     * p1 is never read in any branch; p2 must be a Composer and p3 a Number, and every branch
     * returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (this.kind) {
            0 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                // Bits 1 and 16 are tested together. For example, flags 16 gives 16 and, with
                // composer.x() true, takes the L() path; flags 17 or 0 always draw.
                if ((flags and 17) == 16 && composer.x()) {
                    composer.L()
                } else {
                    val modifier = androidx.compose.foundation.layout.c_2.a
                    val verticalAlignment = Alignment.CenterVertically
                    // onFavoriteClick is cast to Arrangement.Horizontal here; 48 is a flags value
                    // passed to s.f0_2.b.
                    val textModifier = s.f0_2.b(onFavoriteClick as Arrangement.Horizontal, verticalAlignment, composer, 48)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materializedModifier = composer.materialize(modifier)
                    val modifier2 = v0.j_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(modifier2)
                    } else {
                        composer.d0()
                    }
                    K.d_2.S(composer, v0.j_2.f, textModifier)
                    K.d_2.S(composer, v0.j_2.e, localMap)
                    val setCompositeKeyHash = v0.j_2.g
                    // The hash setter runs only when composer.O is true or when G() differs from
                    // the hash read before U().
                    if (composer.O || composer.G() != compositeKeyHash) {
                        B.j_2.q(
                            compositeKeyHash,
                            composer,
                            compositeKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    K.d_2.S(composer, v0.j_2.d, materializedModifier)
                    val flags2 = s.i0_2.a
                    // The stored ComposableLambda receives s.i0_2.a, the composer and the flags
                    // value 6.
                    val saveState2 = 6
                    (this.favoritesState as ComposableLambda).invoke(
                        flags2,
                        composer,
                        saveState2
                    )
                    // Closes the node opened by U(), after the child content has run.
                    composer.p(true)
                }
                return Unit
            }

            1 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 17) == 16 && composer.x()) {
                    composer.L()
                } else {
                    val favoritesState: State<*> = this.favoritesState as MutableState<*>
                    // The value is read on every call, so a state change between empty and
                    // non-empty switches branches; a value that is not a List throws.
                    if ((favoritesState.value as List<*>).isEmpty()) {
                        // Each branch opens a Q group with its own key and closes it with p(false)
                        // at its end, so the two branches never share a group.
                        composer.Q(645255314)
                        val modifier = androidx.compose.foundation.layout.c_2.c
                        val centerAlignment = Alignment.Center
                        val textModifier =
                            s.n_2.e(centerAlignment, false)
                        val compositeKeyHash = composer.P
                        val localMap = composer.m()
                        val materializedModifier = composer.materialize(modifier)
                        val modifier2 = v0.j_2.b
                        composer.U()
                        if (composer.O) {
                            composer.l(modifier2)
                        } else {
                            composer.d0()
                        }
                        K.d_2.S(
                            composer,
                            v0.j_2.f,
                            textModifier
                        )
                        K.d_2.S(composer, v0.j_2.e, localMap)
                        val setCompositeKeyHash = v0.j_2.g
                        if (composer.O || composer.G() != compositeKeyHash) {
                            B.j_2.q(
                                compositeKeyHash,
                                composer,
                                compositeKeyHash,
                                setCompositeKeyHash
                            )
                        }
                        K.d_2.S(
                            composer,
                            v0.j_2.d,
                            materializedModifier
                        )
                        // Shows "You have no favorites yet." in the centered box, with the
                        // secondary text color and a null style.
                        U1.b(
                            "A\u00fan no tienes favoritos.",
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
                            null,
                            composer,
                            390,
                            0,
                            131066
                        )
                        // p(true) closes the box node, and p(false) then closes the group from
                        // Q(645255314).
                        composer.p(true)
                        composer.p(false)
                    } else {
                        composer.Q(645516489)
                        val modifier = androidx.compose.foundation.layout.c_2.c
                        composer.Q(575014310)
                        val onFavoriteClick = this.onFavoriteClick as Function1<*, *>
                        // Only onFavoriteClick is checked. A new ListContentLambda is built when
                        // that check is true or the slot holds Composer.Empty; favoritesState is
                        // captured, not compared.
                        val flag = composer.f(onFavoriteClick)
                        val mutableState = composer.G()
                        val itemContent: (Any?) -> Any?
                        if (flag || mutableState === Composer.Empty) {
                            // favoritesState is passed first, the variant 3 second and the click
                            // callback third.
                            val toggleFavorite = ListContentLambda(
                                favoritesState,
                                3,
                                onFavoriteClick
                            )
                            composer.a0(toggleFavorite)
                            itemContent = toggleFavorite as (Any?) -> Any?
                        } else {
                            itemContent = mutableState as (Any?) -> Any?
                        }
                        composer.p(false)
                        // Only the modifier and the item content are supplied; 6 and 254 are flag
                        // values passed to s1.k_2.a.
                        s1.k_2.a(
                            modifier,
                            null,
                            null,
                            false,
                            null,
                            null,
                            null,
                            false,
                            itemContent,
                            composer,
                            6,
                            254
                        )
                        // Closes the group opened by Q(645516489).
                        composer.p(false)
                    }
                }
                return Unit
            }

            else -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 17) == 16 && composer.x()) {
                    composer.L()
                } else {
                    // Both fields are read on every draw: favoritesState must hold a Set and
                    // onFavoriteClick a PrayerViewModel. For example, with totalDays 7, a Set of 7
                    // or more shows "Completada" and a Set of 6 shows "Marcar día"; color 0L and a
                    // null style are passed.
                    val favoritesState = this.favoritesState
                    // Label switches once enough days have been marked
                    U1.b(
                        if (((favoritesState as MutableState<*>).value as Set<*>).size >= (onFavoriteClick as PrayerViewModel).totalDays) "Completada" else "Marcar día",
                        null,
                        0L,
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
                        null,
                        composer,
                        0,
                        0,
                        131070
                    )
                }
                return Unit
            }
        }
    }
}
