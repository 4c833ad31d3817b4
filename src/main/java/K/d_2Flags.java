package K;

import androidx.compose.runtime.RecomposeScopeImplKt;

/** Reaches Compose's updateChangedFlags, which the runtime publishes for compiled code only. */
final class d_2Flags {
    private d_2Flags() {}

    static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
