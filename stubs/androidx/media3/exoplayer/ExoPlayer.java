// TEMPORARY stand-in for Media3's ExoPlayer, only so that app/ui2 compiles on its branch; the Media3
// stand-in written on another branch (a player that reads the media) replaces it at merge.
package androidx.media3.exoplayer;

import android.content.Context;
import androidx.media3.common.Player;

public interface ExoPlayer extends Player {
    final class Builder {
        public Builder(Context context) {}

        public ExoPlayer build() {
            throw new UnsupportedOperationException("temporary Media3 stub: no player on this branch");
        }
    }
}
