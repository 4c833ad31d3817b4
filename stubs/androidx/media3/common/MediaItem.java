// TEMPORARY stand-in for Media3's MediaItem, only so that app/ui2 compiles on its branch; replaced at merge.
package androidx.media3.common;

public final class MediaItem {
    public final String uri;

    private MediaItem(String uri) {
        this.uri = uri;
    }

    public static MediaItem fromUri(String uri) {
        return new MediaItem(uri);
    }
}
