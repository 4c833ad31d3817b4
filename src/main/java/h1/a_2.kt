package h1

import android.widget.EdgeEffect

/** Minified name of androidx.core's EdgeEffectCompat.Api21Impl (androidx.core isn't served): its framework call. */
object a_2 {
    /** onPull */
    fun a(effect: EdgeEffect, deltaDistance: Float, displacement: Float) = effect.onPull(deltaDistance, displacement)
}
