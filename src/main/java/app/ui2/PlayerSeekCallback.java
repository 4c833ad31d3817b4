package app.ui2;

import androidx.media3.exoplayer.ExoPlayer;
import io.github.jan.supabase.storage.BucketApi;
import io.github.jan.supabase.storage.UploadData;
import io.github.jan.supabase.storage.UploadOptionBuilder;
import java.util.List;
import androidx.compose.runtime.MutableLongState;
import io.ktor.http.HttpMethod;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

/**
 * Branch 0 seeks the player to RangesKt.coerceIn(position, 0, RangesKt.coerceAtLeast(duration, 0)), but positionState
 * gets the raw position. A word index is reported only when duration exceeds 0 and the queue is
 * non-empty, so wordIndexAt never sees a zero total or an empty list.
 */
public final class PlayerSeekCallback implements Function1<Object, Object> {
    public final int branch;
    public final Object player;
    public final Object queue;
    public final Object onIndexChanged;
    public final Object durationState;
    public final Object positionState;

    /**
     * In other branches p1 must be a Continuation, and the storage upload's (or, for the PUT method,
     * update's) result is returned instead of Unit.INSTANCE.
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
    public final Object invoke(Object p1) { switch (branch) { case 0: { long positionMs = ((Number) p1).longValue(); MutableLongState duration = (MutableLongState) durationState; long clampedMs = RangesKt.coerceIn(positionMs, 0L, RangesKt.coerceAtLeast(duration.getLongValue(), 0L)); ((ExoPlayer) player).seekTo(clampedMs); PrayerUiKt.setPlaybackPosition((MutableLongState) positionState, positionMs); if (duration.getLongValue() > 0L) { List items = (List) queue; if (!items.isEmpty()) { long total = duration.getLongValue(); Integer index = PrayerUiKt.wordIndexAt(items.size(), positionMs, total); ((Function1)onIndexChanged).invoke(index); } } return Unit.INSTANCE; } default: { Continuation cont = (Continuation) p1; UploadOptionBuilder given = (UploadOptionBuilder) positionState; Function1<UploadOptionBuilder, Unit> options = builder -> { builder.setUpsert(given.getUpsert()); builder.setUserMetadata(given.getUserMetadata()); builder.setContentType(given.getContentType()); return Unit.INSTANCE; }; return HttpMethod.Companion.getPut().equals(player) ? ((BucketApi) queue).update((String) onIndexChanged, (UploadData) durationState, options, cont) : ((BucketApi) queue).upload((String) onIndexChanged, (UploadData) durationState, options, cont); } } }
}
