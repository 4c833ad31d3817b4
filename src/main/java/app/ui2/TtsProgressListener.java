/*
 * Turns TextToSpeech utterance callbacks into Compose state updates. onStart marks speaking and
 * records the start time. onRangeStart maps the spoken character offset to an entry in ranges and
 * publishes offset plus that index as the word index through resultState and onResult. onDone and
 * both onError overloads stop speaking, reset the word index to 0 and report -1. When
 * cancelledFlag is set, one of those end callbacks only clears it and changes nothing else.
 */
package app.ui2;

import android.os.Build;
import android.speech.tts.UtteranceProgressListener;

import java.util.ArrayList;
import java.util.Iterator;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableIntState;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

public final class TtsProgressListener extends UtteranceProgressListener {
    public final MutableState speakingState;
    public final MutableLongState startTimeState;
    public final ArrayList ranges;
    public final int offset;
    public final Function1 onResult;
    public final MutableIntState resultState;
    public final MutableState cancelledFlag;
    public final MutableLongState elapsedState;
    public final MutableLongState durationState;

    public TtsProgressListener(MutableState speaking, MutableLongState timeState, ArrayList trackRanges, int startIndex, Function1 callback, MutableIntState activeState, MutableState ignoreRef, MutableLongState smoothTime, MutableLongState lastPosRef) {
        this.speakingState = speaking;
        this.startTimeState = timeState;
        this.ranges = trackRanges;
        this.offset = startIndex;
        this.onResult = callback;
        this.resultState = activeState;
        this.cancelledFlag = ignoreRef;
        this.elapsedState = smoothTime;
        this.durationState = lastPosRef;
    }

    @Override
    public void onStart(String utteranceId) {
        PrayerUiKt.setFlag(this.speakingState, true);
        MutableLongState state = this.startTimeState;
        // Stored as System.currentTimeMillis, so it is wall-clock time in milliseconds.
        long currentTimeMillis = System.currentTimeMillis();
        state.setLongValue(currentTimeMillis);
    }

    @Override
    public void onError(String utteranceId, int errorCode) {
        // A deliberate stop only clears the flag once.
        if (((Boolean) this.cancelledFlag.getValue()).booleanValue()) {
            this.cancelledFlag.setValue(Boolean.FALSE);
            return;
        }
        this.speakingState.setValue(Boolean.FALSE);
        PrayerUiKt.setWordIndex(0, this.resultState);
        this.onResult.invoke(-1);
    }

    @Override
    public void onError(String utteranceId) {
        // Same handling as the overload that takes an error code.
        if (((Boolean) this.cancelledFlag.getValue()).booleanValue()) {
            this.cancelledFlag.setValue(Boolean.FALSE);
            return;
        }
        this.speakingState.setValue(Boolean.FALSE);
        PrayerUiKt.setWordIndex(0, this.resultState);
        this.onResult.invoke(-1);
    }

    @Override
    public void onRangeStart(String utteranceId, int start, int end, int frame) {
        // onRangeStart is only delivered from API 26, so older versions return without touching
        // state.
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        // Find the range that contains the spoken position.
        Iterator it = this.ranges.iterator();
        // Linear scan for the first range whose inclusive bounds hold start; index ends as -1 if
        // none match. For ranges [0..4] and [6..10], start 7 stops at index 1, while start 5 gives
        // -1.
        int index = 0;
        while (true) {
            if (!it.hasNext()) {
                index = -1;
                break;
            }
            IntRange range = (IntRange) it.next();
            if (start <= range.getLast() && range.getFirst() <= start) {
                break;
            } else {
                index++;
            }
        }
        // A position between ranges leaves the word index unchanged. With offset 3 and index 1,
        // setWordIndex is given 4, and onResult receives the value read back from resultState.
        if (index >= 0) {
            PrayerUiKt.setWordIndex(this.offset + index, this.resultState);
            this.onResult.invoke(this.resultState.getIntValue());
        }
    }

    @Override
    public void onDone(String utteranceId) {
        if (((Boolean) this.cancelledFlag.getValue()).booleanValue()) {
            this.cancelledFlag.setValue(Boolean.FALSE);
            return;
        }
        // Unlike onError, a normal finish also moves the playback position before reporting -1.
        this.speakingState.setValue(Boolean.FALSE);
        PrayerUiKt.setWordIndex(0, this.resultState);
        // On a normal finish the position (durationState) is set to the total length (elapsedState).
        long elapsed = this.elapsedState.getLongValue();
        PrayerUiKt.setPlaybackPosition(this.durationState, elapsed);
        this.onResult.invoke(-1);
    }
}
