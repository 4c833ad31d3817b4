// TEMPORARY stand-in for Media3's PlaybackException, only so that app/ui2 compiles on its branch; replaced at merge.
package androidx.media3.common;

public class PlaybackException extends Exception {
    public PlaybackException(String message) {
        super(message);
    }
}
