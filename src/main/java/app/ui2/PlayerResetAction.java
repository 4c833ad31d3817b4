/*
 * A parameterless action with two behaviours chosen by branch. Branch 0 seeks an ExoPlayer to 0,
 * writes 0 through PrayerUiKt.setPlaybackPosition and reports a start index to a callback. Any
 * other branch clears two nullable states, sets a boolean state to FALSE and runs a Function0 only
 * if that boolean was true beforehand.
 */
package app.ui2;

import androidx.media3.exoplayer.ExoPlayer;
import java.util.List;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableLongState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class PlayerResetAction implements a4.a_2 {
    public final int branch;
    public final Object player;
    public final Object callback;
    public final Object queue;
    public final MutableState stateHolder;
    /**
     * The Object fields hold different types per branch, so if branch and arguments don't match,
     * the casts in d throw ClassCastException.
     */
    public PlayerResetAction(Object player, Object callback, Object queue, MutableState stateHolder, int branch) { this.branch = branch; this.player = player; this.callback = callback; this.queue = queue; this.stateHolder = stateHolder; }
    @Override public final Object d() {
        switch (branch) {
            case 0: {
                ((ExoPlayer) player).seekTo(0L);
                PrayerUiKt.setPlaybackPosition((MutableLongState) stateHolder, 0L);
                // Example: a three-item queue reports 0, and an empty queue reports -1.
                Integer index = ((List) queue).isEmpty() ? -1 : 0;
                ((Function1) callback).invoke(index);
                return Unit.INSTANCE;
            }
            default: {
                MutableState callbackFlag = (MutableState) callback;
                // The flag is read before it is cleared, because the later FALSE write would hide
                // whether it had been set. A null value here throws on unboxing.
                boolean previous = (Boolean) callbackFlag.getValue();
                ((MutableState) queue).setValue(null);
                stateHolder.setValue(null);
                callbackFlag.setValue(Boolean.FALSE);
                // Runs only when the flag held TRUE before this call, so a second call in a row
                // skips the Function0.
                if (previous) ((Function0) player).invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
