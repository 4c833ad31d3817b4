/*
 * Keeps RowScopeInstance in a static field so Java code can hand Row content its scope.
 */
package s;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;

/** Minified holder of RowScopeInstance, the RowScope a Row's content runs in. */
public final class i0_2 {
    private i0_2() {}

    public static final RowScope a = RowScopeInstance.INSTANCE;
}
