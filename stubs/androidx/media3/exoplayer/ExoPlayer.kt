// TEMPORARY stand-in for Media3's ExoPlayer (not served), only what app.io.ProviderTask calls; another
// helper writes the real Media3 stand-in, which replaces this file at merge.
package androidx.media3.exoplayer

interface ExoPlayer {
    val isPlaying: Boolean
    fun play()
    fun pause()
}
