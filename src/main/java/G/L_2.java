/*
 * Exposes material3's composition local for the current ColorScheme as a static field, set once
 * when the class loads.
 */
package G;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** Minified holder of material3's LocalColorScheme. */
public final class L_2 {
    private L_2() {}

    public static final ProvidableCompositionLocal<ColorScheme> a = ColorSchemeKt.getLocalColorScheme();
}
