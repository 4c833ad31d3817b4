/*
 * Exposes material3's composition local for the current Typography as a static field, set once
 * when the class loads.
 */
package G;

import androidx.compose.material3.TypographyKt;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** Minified holder of material3's LocalTypography. */
public final class W1_2 {
    private W1_2() {}

    public static final ProvidableCompositionLocal<Typography> a = TypographyKt.getLocalTypography();
}
