/*
 * A composable lambda that, unless Compose allows skipping, calls s.G_2.a with the result of
 * androidx.compose.foundation.layout.b_2.h applied to c_2.a and 24,
 * Arrangement.INSTANCE.getStart(), and a content lambda. That content lambda wraps a
 * StepChipRowContent built from the captured items, selectedIndex and text style.
 */
package app.ui2;

import java.util.List;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlaylistScaffold implements Function2<Object, Object, Object> {
    public final List items;
    public final int selectedIndex;
    public final TextStyle scaffoldState;
    public PlaylistScaffold(List items, int selectedIndex, TextStyle scaffoldState) { this.items = items; this.selectedIndex = selectedIndex; this.scaffoldState = scaffoldState; }
    /**
     * Example: p2 = 6 has low bits 2, so with the Composer skipping the group is skipped. p2 = 7
     * has low bits 3, so the body always runs.
     */
    @Override public final Object invoke(Object p1, Object p2) { Composer p = (Composer) p1; if ((((Number) p2).intValue() & 3) == 2 && p.getSkipping()) { p.skipToGroupEnd(); } else { s.G_2.a(androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.c_2.a, 24), Arrangement.INSTANCE.getStart(), null, 0, 0, null, S.f_2.b(1367606788, new StepChipRowContent(items, selectedIndex, scaffoldState), p), p, 1572918); } return Unit.INSTANCE; }
}
