/*
 * Repeats a PrayerUiKt.ToggleRow call with the captured enabled flag and the captured change
 * flags, ORing in the value 1 and passing the result through
 * RecomposeScopeImplKt.updateChangedFlags.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;

public final class ToggleComposable implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public final int changedFlags;
    /**
     * Takes changedFlags first and enabled second, while ToggleRow receives the flags first and
     * enabled last.
     */
    public ToggleComposable(int changedFlags, boolean enabled) { this.enabled = enabled; this.changedFlags = changedFlags; }
    @Override public final Object invoke(Object p1, Object p2) { Composer p = (Composer) p1; ((Number)p2).intValue(); PrayerUiKt.ToggleRow(RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), p, enabled); return Unit.INSTANCE; }
}
