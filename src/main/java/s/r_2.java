/*
 * Static pass-through that returns a Column measure policy for a given horizontal alignment.
 */
package s;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * Minified static holder of Column's measure policy (ColumnKt.columnMeasurePolicy, compiled form). R8
 * dropped the constant vertical arrangement, Arrangement.Top, Column's default.
 */
public final class r_2 {
    private r_2() {}

    public static MeasurePolicy a(Alignment.Horizontal alignment, Composer composer, int changed) {
        // Arrangement.Top is fixed here, so every column built through this wrapper packs its
        // children at the top, whatever alignment is passed.
        return ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), alignment, composer, changed);
    }
}
