package app.ui2;

import androidx.media3.exoplayer.ExoPlayer;
import io.github.jan.supabase.storage.BucketApiImpl;
import io.github.jan.supabase.storage.UploadData;
import io.github.jan.supabase.storage.UploadOptionBuilder;
import java.util.List;

/**
 * Branch 0 seeks the player to P0.l_2.y(position, 0, P0.l_2.t(duration, 0)), but positionState
 * gets the raw position. A word index is reported only when duration exceeds 0 and the queue is
 * non-empty, so wordIndexAt never sees a zero total or an empty list.
 */
public final class PlayerSeekCallback implements a4.k_2 {
    public final int branch;
    public final Object player;
    public final Object queue;
    public final Object onIndexChanged;
    public final Object durationState;
    public final Object positionState;

    /**
     * In other branches p1 must be a u3.c_2, and BucketApiImpl.c's result is returned instead of
     * N3.B_2.a.
     */
    public PlayerSeekCallback(Object player, Object queue, Object onIndexChanged, Object durationState, Object positionState, int branch) {
        this.branch = branch;
        this.player = player;
        this.queue = queue;
        this.onIndexChanged = onIndexChanged;
        this.durationState = durationState;
        this.positionState = positionState;
    }
    // Branch 0 seeks the player; any other branch runs the storage upload call
    @Override
    public final Object invoke(Object p1) { switch (branch) { case 0: { long positionMs = ((Number) p1).longValue(); K.g0_2 duration = (K.g0_2) durationState; long clampedMs = P0.l_2.y(positionMs, 0L, P0.l_2.t(duration.j(), 0L)); ((B2.s_2)(ExoPlayer) player).O0(clampedMs); PrayerUiKt.setPlaybackPosition((K.g0_2) positionState, positionMs); if (duration.j() > 0L) { List items = (List) queue; if (!items.isEmpty()) { long total = duration.j(); Integer index = PrayerUiKt.wordIndexAt(items.size(), positionMs, total); ((a4.k_2)onIndexChanged).invoke(index); } } return N3.B_2.a; } default: { u3.c_2 cont = (u3.c_2) p1; return BucketApiImpl.c((y3.w_2)player, (BucketApiImpl)queue, (String)onIndexChanged, (UploadData)durationState, (UploadOptionBuilder)positionState, cont); } } }
}
