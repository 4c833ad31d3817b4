/*
 * Draws an empty Spacer whose size comes only from the caller's modifier; the changed flags are
 * always passed as zero.
 */
package s;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** Minified static holder of foundation's Spacer (compiled form, arguments reordered by R8). */
public final class c_2 {
    private c_2() {}

    public static void a(Composer composer, Modifier modifier) {
        SpacerKt.Spacer(modifier, composer, 0);
    }
}
