package K

import androidx.compose.runtime.Composer

/** Minified holder of Composer.Empty, the marker rememberedValue() returns for an empty slot. */
object l_2 {
    @JvmField val a: Any = Composer.Empty
}
