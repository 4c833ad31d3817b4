// Stand-in for androidx.media3.common.MediaItem (Media3, not served): an item made from a URI string.
package androidx.media3.common

class MediaItem private constructor(internal val uri: String) {
    companion object {
        @JvmStatic
        fun fromUri(uri: String): MediaItem = MediaItem(uri)
    }
}
