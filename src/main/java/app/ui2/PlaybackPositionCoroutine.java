/*
 * A one-shot suspend lambda that writes a captured millisecond value into a long state. It does so
 * only when PrayerUiKt.isChecked reports true for the captured isPlayingState, and otherwise it
 * changes nothing. create copies the three captured values into a fresh instance for each run, and
 * invokeSuspend returns Unit without suspending.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableLongState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class PlaybackPositionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Fixed at construction, so every run created from this instance passes the same value to
     * setSeekPosition.
     */
    public final long positionMs;
    public final MutableState isPlayingState;
    public final MutableLongState positionState;
    public PlaybackPositionCoroutine(long positionMs, MutableState isPlayingState, MutableLongState positionState, Continuation continuation) { super(2, continuation); this.positionMs = positionMs; this.isPlayingState = isPlayingState; this.positionState = positionState; }
    @Override public final Continuation create(Object p1, Continuation continuation) { return new PlaybackPositionCoroutine(positionMs, isPlayingState, positionState, continuation); }
    /**
     * Casts p1 to CoroutineScope and p2 to Continuation, so mismatched argument types throw
     * ClassCastException.
     */
    @Override public final Object invoke(Object p1, Object p2) { return ((PlaybackPositionCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE); }
    /**
     * ResultKt.throwOnFailure rethrows when the resumed value is a failure, so in that case
     * neither state is read or written.
     */
    @Override public final Object invokeSuspend(Object result) { CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED; ResultKt.throwOnFailure(result); if (PrayerUiKt.isChecked(isPlayingState)) PrayerUiKt.setSeekPosition(positionState, positionMs); return Unit.INSTANCE; }
}
