package app.ui2;

import java.util.List;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableIntState;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

public final class StopAndResetAction implements a4.a_2 {
    public final android.speech.tts.TextToSpeech tts;
    public final long positionMs;
    public final List queue;
    public final Function1 onIndexChanged;
    public final MutableState isPlayingState;
    public final MutableLongState positionState;
    public final MutableLongState durationState;
    public final MutableIntState currentIndexState;
    public StopAndResetAction(android.speech.tts.TextToSpeech tts, long positionMs, List queue, Function1 onIndexChanged, MutableState isPlayingState, MutableLongState positionState, MutableLongState durationState, MutableIntState currentIndexState) { this.tts = tts; this.positionMs = positionMs; this.queue = queue; this.onIndexChanged = onIndexChanged; this.isPlayingState = isPlayingState; this.positionState = positionState; this.durationState = durationState; this.currentIndexState = currentIndexState; }
    @Override public final Object d() {
        tts.stop();
        PrayerUiKt.setFlag(isPlayingState, false);
        // The value built from positionState and the captured positionMs is written into
        // durationState, not positionState.
        long position = RangesKt.coerceAtLeast(positionState.getLongValue(), positionMs);
        PrayerUiKt.setPlaybackPosition(durationState, position);
        int index = CollectionsKt.getLastIndex(queue);
        // A negative result from CollectionsKt.getLastIndex falls back to word index 0.
        PrayerUiKt.setWordIndex(index >= 0 ? index : 0, currentIndexState);
        Integer resetValue = -1;
        // -1 is always reported once the reset is done.
        onIndexChanged.invoke(resetValue);
        return Unit.INSTANCE;
    }
}
