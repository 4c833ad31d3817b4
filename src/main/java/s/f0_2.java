/*
 * Static pass-through to Row's measure policy, so Java code that lays out a Row by hand gets the
 * policy for its arrangement and alignment.
 */
package s;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** Minified static holder of Row's measure policy (RowKt.rowMeasurePolicy, compiled form). */
public final class f0_2 {
    private f0_2() {}

    public static MeasurePolicy b(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        // The composer and changed flags go through because the policy is obtained inside
        // composition.
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
