package app.ui2;

import androidx.compose.runtime.Composer;

public final class ToggleComposable implements a4.n_2 {
    public final boolean enabled;
    public final int changedFlags;
    /**
     * Constructor order is (changedFlags, enabled); ToggleRow receives the flags, then p, then
     * enabled.
     */
    public ToggleComposable(int changedFlags, boolean enabled) { this.enabled = enabled; this.changedFlags = changedFlags; }
    @Override public final Object invoke(Object p1, Object p2) { Composer p = (Composer) p1; ((Number)p2).intValue(); PrayerUiKt.ToggleRow(K.d_2.V(changedFlags | 1), p, enabled); return N3.B_2.a; }
}
