/*
 * Static pass-through that returns the Box measure policy for an alignment and for whether the Box
 * passes its minimum constraints on to its children.
 */
package s;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** Minified static holder of Box's measure policy (BoxKt.maybeCachedBoxMeasurePolicy). */
public final class n_2 {
    private n_2() {}

    public static MeasurePolicy e(Alignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }
}
