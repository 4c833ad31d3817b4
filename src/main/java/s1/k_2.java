/*
 * Static entry point to Compose's LazyColumn for Java callers: the first eight list settings and
 * the content lambda pass through, while the caller's defaults mask is narrowed before the call.
 */
package s1;

import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;

/**
 * Minified static holder of foundation's LazyColumn (compiled form). The mask bits follow the
 * parameters: modifier 0, state 1, contentPadding 2, reverseLayout 3, verticalArrangement 4,
 * horizontalAlignment 5, flingBehavior 6, userScrollEnabled 7; the current LazyColumn adds
 * overscrollEffect before the content, which always takes its default here.
 */
public final class k_2 {
    private k_2() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void a(Modifier modifier, LazyListState state, PaddingValues contentPadding, boolean reverseLayout,
                         Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment,
                         FlingBehavior flingBehavior, boolean userScrollEnabled, Function1 content,
                         Composer composer, int changed, int defaults) {
        // Only bits 0 to 7 of the caller's mask survive, and bit 8 is forced on so the null ninth
        // argument takes its default; for example defaults 0x3FF becomes 0xFF | 0x100 = 0x1FF, so
        // content is always used as passed.
        LazyDslKt.LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment,
                flingBehavior, userScrollEnabled, null, content, composer, changed, (defaults & 0xFF) | (1 << 8));
    }
}
