/*
 * One action type whose four constructors each fix a branch from 0 to 3 and fill the same seven
 * Object-typed slots with different kinds of values, which d casts back. Branch 0 toggles speech:
 * it stops the TextToSpeech or calls the captured play function with a word index and a speed.
 * Branch 1 stops speech, clears two flags and copies position and duration from an ExoPlayer.
 * Branches 2 and 3 build a ResetPasswordCoroutine or an UpdateProgressCoroutine from the slots and
 * hand it, with the scope in tts, to s5.C_2.t.
 */
package app.ui2;

import androidx.media3.exoplayer.ExoPlayer;
import app.auth2.ResetPasswordCoroutine;
import app.data.remote.PrayerRemoteSource;
import app.data.remote.SupabaseProvider;
import talretro.PrayerViewModel;
import talretro.UpdateProgressCoroutine;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableIntState;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.ranges.RangesKt;

public final class TtsPlaybackAction implements a4.a_2 {
    /**
     * Set only by the constructor that was used. d treats any value other than 0, 1 or 2 as branch
     * 3.
     */
    public final int branch;
    public final Object tts;
    /**
     * Holds the Function2 play action in branch 0, an ExoPlayer that may be null in branch 1, a
     * MutableState in branch 2 and a PrayerViewModel in branch 3.
     */
    public final Object player;
    public final MutableState isPlayingState;
    public final Object positionState;
    public final Object durationState;
    public final Object onProgress;
    public final MutableState isSeekingState;

    /**
     * Branch 0 constructor. d reads onProgress as the start word-index state and isSeekingState as
     * the index into PrayerUiKt.playbackSpeeds.
     */
    public TtsPlaybackAction(android.speech.tts.TextToSpeech tts, Function2 player, MutableState isPlayingState, MutableLongState positionState, MutableLongState durationState, MutableIntState onProgress, MutableIntState isSeekingState) { this.branch = 0; this.tts = tts; this.player = player; this.isPlayingState = isPlayingState; this.positionState = positionState; this.durationState = durationState; this.onProgress = onProgress; this.isSeekingState = isSeekingState; }
    @Override
    public final Object d() {
        switch (branch) {
            case 0: {
                MutableState s_isPlaying = isPlayingState;
                // When PrayerUiKt.isSelected is true for the playing state, speech stops and the
                // flag goes FALSE. Otherwise the else path starts playback, so successive calls
                // alternate.
                if (PrayerUiKt.isSelected(s_isPlaying)) {
                    ((android.speech.tts.TextToSpeech) tts).stop();
                    s_isPlaying.setValue(Boolean.FALSE);
                } else {
                    MutableLongState position = (MutableLongState) positionState;
                    long itemDuration = position.getLongValue();
                    // The duration is floored at 1 ms before the comparison. Example: position
                    // 5000 with duration 5000 restarts at word 0, while position 4999 resumes at
                    // the stored index.
                    long totalDuration = RangesKt.coerceAtLeast(((MutableLongState) durationState).getLongValue(), 1L);
                    // The speed index must lie within playbackSpeeds, or the array read below
                    // throws ArrayIndexOutOfBoundsException.
                    float[] speeds = PrayerUiKt.playbackSpeeds;
                    Function2 playAction = (Function2) player;
                    MutableIntState startIndex = (MutableIntState) onProgress;
                    MutableIntState speedIndexState = (MutableIntState) isSeekingState;
                    // Playback restarts from the beginning once the end was reached
                    if (itemDuration >= totalDuration) {
                        // Both the word index and the position are reset before the play action
                        // runs, so it starts from cleared state.
                        PrayerUiKt.setWordIndex(0, startIndex);
                        PrayerUiKt.setPlaybackPosition(position, 0L);
                        playAction.invoke(0, speeds[speedIndexState.getIntValue()]);
                    } else {
                        // Passes the current start-index value, so playback continues from the
                        // word the index last held.
                        playAction.invoke(startIndex.getIntValue(), speeds[speedIndexState.getIntValue()]);
                    }
                }
                return Unit.INSTANCE;
            }
            // Stops speech and writes the same FALSE instance into both boolean states before the
            // player is read.
            case 1: {
                ((android.speech.tts.TextToSpeech) tts).stop();
                MutableState s_isPlaying = isPlayingState;
                Boolean falseVal = Boolean.FALSE;
                s_isPlaying.setValue(falseVal);
                isSeekingState.setValue(falseVal);
                ExoPlayer exoPlayer = (ExoPlayer) player;
                // A null player gives 0 for both position and duration, and any negative reading
                // from the player is raised to 0.
                long position = exoPlayer != null ? RangesKt.coerceAtLeast(exoPlayer.getCurrentPosition(), 0L) : 0L;
                PrayerUiKt.setPlaybackPosition((MutableLongState) positionState, position);
                long duration = exoPlayer != null ? RangesKt.coerceAtLeast(exoPlayer.getDuration(), 0L) : 0L;
                // The position goes to positionState through setPlaybackPosition, while the
                // duration goes to durationState through setSeekPosition.
                PrayerUiKt.setSeekPosition((MutableLongState) durationState, duration);
                // onProgress receives -1 here, the same value the reset actions in this package
                // report for an empty queue or after a stop.
                Integer negativeOne = -1;
                ((Function1) onProgress).invoke(negativeOne);
                return Unit.INSTANCE;
            }
            case 2: {
                MutableState stateHolder = isPlayingState;
                // Blank means empty or whitespace only, so a value of "  " takes the missing-text
                // path.
                boolean isEmpty = StringsKt.isBlank((String) stateHolder.getValue());
                MutableState messageState = (MutableState) player;
                MutableState successState = (MutableState) positionState;
                if (isEmpty) {
                    // When StringsKt.isBlank returns true no coroutine starts; the title goes into the
                    // state held in player and the hint into positionState.
                    messageState.setValue("Falta el correo");
                    successState.setValue("Escribe el correo con el que te registraste.");
                } else {
                    MutableState s_isSending = (MutableState) durationState;
                    SupabaseProvider auth = (SupabaseProvider) onProgress;
                    MutableState s_isSeeking = isSeekingState;
                    // The coroutine receives the sending flag, the provider, the text state
                    // checked above, the isSeekingState slot and both message states, in that
                    // order.
                    ResetPasswordCoroutine coroutine = new ResetPasswordCoroutine(s_isSending, auth, stateHolder, s_isSeeking, messageState, successState, null);
                    // In branches 2 and 3, tts holds the CoroutineScope passed to s5.C_2.t, not a
                    // TextToSpeech.
                    s5.C_2.t((CoroutineScope) tts, null, null, coroutine, 3);
                }
                return Unit.INSTANCE;
            }
            default: {
                PrayerViewModel viewModel = (PrayerViewModel) player;
                String novenaId = (String) durationState;
                // In this branch durationState holds the novena id String, positionState the
                // PrayerRemoteSource and onProgress the step int state, matching the branch 3
                // constructor.
                MutableState s_error = isSeekingState;
                PrayerRemoteSource repository = (PrayerRemoteSource) positionState;
                MutableState successState = isPlayingState;
                MutableIntState stepState = (MutableIntState) onProgress;
                // Runs with no check on the id or the states. The coroutine receives them exactly
                // as stored.
                UpdateProgressCoroutine coroutine = new UpdateProgressCoroutine(viewModel, repository, novenaId, successState, stepState, s_error, null);
                s5.C_2.t((CoroutineScope) tts, null, null, coroutine, 3);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Branch 1 constructor. The ExoPlayer may be null, which d handles by writing 0 for position
     * and duration.
     */
    public TtsPlaybackAction(android.speech.tts.TextToSpeech tts, ExoPlayer player, Function1 onProgress, MutableState isPlayingState, MutableState isSeekingState, MutableLongState positionState, MutableLongState durationState) { this.branch = 1; this.tts = tts; this.player = player; this.onProgress = onProgress; this.isPlayingState = isPlayingState; this.isSeekingState = isSeekingState; this.positionState = positionState; this.durationState = durationState; }
    /**
     * Branch 2 constructor. isPlayingState holds the text checked for blankness, player and
     * positionState the two message states, and onProgress the SupabaseProvider.
     */
    public TtsPlaybackAction(CoroutineScope tts, MutableState isPlayingState, MutableState player, MutableState positionState, MutableState durationState, SupabaseProvider onProgress, MutableState isSeekingState) { this.branch = 2; this.tts = tts; this.isPlayingState = isPlayingState; this.player = player; this.positionState = positionState; this.durationState = durationState; this.onProgress = onProgress; this.isSeekingState = isSeekingState; }
    /**
     * Branch 3 constructor. durationState takes the id String and positionState the remote source,
     * matching the casts in the default case of d.
     */
    public TtsPlaybackAction(CoroutineScope tts, PrayerViewModel player, PrayerRemoteSource positionState, String durationState, MutableState isPlayingState, MutableIntState onProgress, MutableState isSeekingState) { this.branch = 3; this.tts = tts; this.player = player; this.positionState = positionState; this.durationState = durationState; this.isPlayingState = isPlayingState; this.onProgress = onProgress; this.isSeekingState = isSeekingState; }
}
