/*
 * Lets a class that implements only a() serve as a DisposableEffectResult, because dispose() calls
 * a().
 */
package K

import androidx.compose.runtime.DisposableEffectResult

/** Minified name of Compose's DisposableEffectResult, whose dispose the compiled classes implement as a(). */
interface H_2 : DisposableEffectResult {
    fun a()

    override fun dispose() = a()
}
