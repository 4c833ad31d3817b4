package app.ui2;

public final class SeekToFractionAction implements a4.a_2 {
    public final a4.k_2 onSeek;
    public final long durationMs;
    public final K.b0_2 isSeekingState;
    public final K.e0_2 progressState;
    public SeekToFractionAction(a4.k_2 onSeek, long durationMs, K.b0_2 isSeekingState, K.e0_2 progressState) { this.onSeek = onSeek; this.durationMs = durationMs; this.isSeekingState = isSeekingState; this.progressState = progressState; }
    /**
     * Example: fraction 0.25 of 200000 ms gives 50000 before P0.l_2.y with 0 and durationMs. The
     * float product rounds once durations pass 16777216 ms.
     */
    @Override public final Object d() { isSeekingState.setValue(Boolean.FALSE); float fraction = progressState.j(); onSeek.invoke(Long.valueOf(P0.l_2.y((long) (fraction * (float) durationMs), 0L, durationMs))); return N3.B_2.a; }
}
