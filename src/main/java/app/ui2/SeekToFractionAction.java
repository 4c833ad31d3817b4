/*
 * Turns a float progress value into a millisecond seek target. Each call sets isSeekingState to
 * FALSE, scales progressState by durationMs, clamps the result to 0..durationMs and hands it to
 * onSeek as a Long.
 */
package app.ui2;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.ranges.RangesKt;

public final class SeekToFractionAction implements a4.a_2 {
    public final Function1 onSeek;
    public final long durationMs;
    public final MutableState isSeekingState;
    /**
     * Fractions outside 0..1 are clamped: 1.5 of 60000 gives 60000, and -0.1 gives 0.
     */
    public final MutableFloatState progressState;
    /**
     * durationMs is fixed at construction. If it is negative, the range 0..durationMs is empty and
     * coerceIn throws IllegalArgumentException.
     */
    public SeekToFractionAction(Function1 onSeek, long durationMs, MutableState isSeekingState, MutableFloatState progressState) { this.onSeek = onSeek; this.durationMs = durationMs; this.isSeekingState = isSeekingState; this.progressState = progressState; }
    /**
     * Example: fraction 0.25 of 200000 ms gives 50000 before RangesKt.coerceIn with 0 and durationMs. The
     * float product rounds once durations pass 16777216 ms.
     */
    @Override public final Object d() { isSeekingState.setValue(Boolean.FALSE); float fraction = progressState.getFloatValue(); onSeek.invoke(Long.valueOf(RangesKt.coerceIn((long) (fraction * (float) durationMs), 0L, durationMs))); return Unit.INSTANCE; }
}
