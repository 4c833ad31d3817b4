/*
 * Gives Java callers one static entry point to Compose's FlowRow: only the modifier, the
 * horizontal arrangement and the row content reach it, and every other row setting stays at
 * FlowRow's default.
 */
package s;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

/**
 * Minified static holder of foundation's FlowRow (compiled form). Its single call site's constant
 * $default mask was folded in by R8: verticalArrangement, itemVerticalAlignment, maxItemsInEachRow,
 * maxLines and overflow take FlowRow's defaults, so their placeholders are not read.
 */
public final class G_2 {
    private G_2() {}

    /**
     * The mask 0b111100 (60) sets bits 2 to 5 and leaves bits 0 and 1 clear, so modifier and
     * horizontalArrangement are always used as passed; changed goes through so Compose can still
     * skip unchanged rows.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void a(Modifier modifier, Arrangement.Horizontal horizontalArrangement, Arrangement.Vertical verticalArrangement,
                         int maxItemsInEachRow, int maxLines, Object overflow, Function3 content, Composer composer, int changed) {
        // Defaults: bit 2 verticalArrangement, 3 itemVerticalAlignment, 4 maxItemsInEachRow, 5 maxLines.
        FlowLayoutKt.FlowRow(modifier, horizontalArrangement, null, null, 0, 0, content, composer, changed, 0b111100);
    }
}
