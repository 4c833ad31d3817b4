package app.ui2;

import androidx.media3.exoplayer.ExoPlayer;
import java.util.List;

public final class PlayerResetAction implements a4.a_2 {
    public final int branch;
    public final Object player;
    public final Object callback;
    public final Object queue;
    public final K.b0_2 stateHolder;
    public PlayerResetAction(Object player, Object callback, Object queue, K.b0_2 stateHolder, int branch) { this.branch = branch; this.player = player; this.callback = callback; this.queue = queue; this.stateHolder = stateHolder; }
    /**
     * Branch 0 treats player, callback and queue as ExoPlayer, index callback and List; the other
     * branch as action, flag state and state holder.
     */
    @Override public final Object d() {
        switch (branch) {
            case 0: {
                ((B2.s_2) (ExoPlayer) player).O0(0L);
                PrayerUiKt.setPlaybackPosition((K.g0_2) stateHolder, 0L);
                Integer index = ((List) queue).isEmpty() ? -1 : 0;
                ((a4.k_2) callback).invoke(index);
                return N3.B_2.a;
            }
            default: {
                K.b0_2 callbackFlag = (K.b0_2) callback;
                // Read before the flag is cleared below, so the player action runs only if the
                // flag was true beforehand.
                boolean previous = (Boolean) callbackFlag.getValue();
                ((K.b0_2) queue).setValue(null);
                stateHolder.setValue(null);
                callbackFlag.setValue(Boolean.FALSE);
                if (previous) ((a4.a_2) player).d();
                return N3.B_2.a;
            }
        }
    }
}
