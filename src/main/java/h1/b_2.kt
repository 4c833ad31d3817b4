package h1

import android.widget.EdgeEffect

/** Minified name of androidx.core's EdgeEffectCompat.Api31Impl (androidx.core isn't served): its framework calls. */
object b_2 {
    /** getDistance */
    fun a(effect: EdgeEffect): Float = effect.distance

    /** onPullDistance */
    fun b(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float =
        effect.onPullDistance(deltaDistance, displacement)
}
