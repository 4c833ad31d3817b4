// TEMPORARY stand-in for Media3's Player (androidx.media3:media3-common), only so that app/ui2 compiles
// on its branch; the Media3 stand-in written on another branch replaces it at merge.
package androidx.media3.common;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    interface Listener {
        default void onPlaybackStateChanged(int playbackState) {}

        default void onIsPlayingChanged(boolean isPlaying) {}

        default void onPlayerError(PlaybackException error) {}
    }

    void play();

    void pause();

    void seekTo(long positionMs);

    void setPlaybackSpeed(float speed);

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    int getPlaybackState();

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void setMediaItem(MediaItem mediaItem);

    void prepare();

    void stop();

    void release();
}
