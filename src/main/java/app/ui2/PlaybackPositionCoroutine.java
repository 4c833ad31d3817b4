package app.ui2;

/**
 * Writes the captured positionMs into positionState once, and only while isPlayingState reads as
 * checked; it never suspends.
 */
public final class PlaybackPositionCoroutine extends T3.i_2 implements a4.n_2 {
    public final long positionMs;
    public final K.b0_2 isPlayingState;
    public final K.g0_2 positionState;
    public PlaybackPositionCoroutine(long positionMs, K.b0_2 isPlayingState, K.g0_2 positionState, R3.c_2 continuation) { super(2, continuation); this.positionMs = positionMs; this.isPlayingState = isPlayingState; this.positionState = positionState; }
    /**
     * Each create copies the captured values, so a restart writes the same position.
     */
    @Override public final R3.c_2 create(Object p1, R3.c_2 continuation) { return new PlaybackPositionCoroutine(positionMs, isPlayingState, positionState, continuation); }
    @Override public final Object invoke(Object p1, Object p2) { return ((PlaybackPositionCoroutine) create((s5.A_2) p1, (R3.c_2) p2)).invokeSuspend(N3.B_2.a); }
    @Override public final Object invokeSuspend(Object result) { S3.a_2 suspended = S3.a_2.COROUTINE_SUSPENDED; android.support.v4.media.session.b_2.U(result); if (PrayerUiKt.isChecked(isPlayingState)) PrayerUiKt.setSeekPosition(positionState, positionMs); return N3.B_2.a; }
}
