// Test-side driver of the setContent stand-in's scene: it moves Robolectric's clock, runs the main looper
// and renders the scene at that clock's time, so effects, delays, the player stand-in and animations agree.
package androidx.activity.compose

import android.os.Looper
import android.os.SystemClock
import androidx.activity.ComponentActivity
import org.jetbrains.skia.Image
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Advances the clock by [advanceMs], runs what is due on the main looper and renders one frame. */
fun ComponentActivity.renderFrame(advanceMs: Long = 16): Image {
    // Advancing the clock first lets delays and posted messages that fall due within advanceMs
    // run, so the frame rendered next shows their effects.
    val looper = shadowOf(Looper.getMainLooper())
    looper.idleFor(Duration.ofMillis(advanceMs))
    // The scene's time is Robolectric's uptime in nanoseconds. For example, an uptime of 1_016 ms
    // renders at 1_016_000_000 ns. A missing scene throws here.
    val image = checkNotNull(scene) { "setContent was not called" }.render(SystemClock.uptimeMillis() * 1_000_000)
    // Runs looper work posted during this render, such as effects started by composition, without
    // moving the clock again.
    looper.idle()
    return image
}

/** Renders frames until no recomposition or main-looper work is pending (at most [maxFrames]). */
fun ComponentActivity.settle(maxFrames: Int = 60): Image {
    var image = renderFrame()
    repeat(maxFrames) {
        // Stops at the first frame that leaves no invalidation and an idle looper. A null scene
        // counts as settled. After maxFrames further frames the last image is returned even if
        // work is still pending.
        if (scene?.hasInvalidations() != true && shadowOf(Looper.getMainLooper()).isIdle) return image
        image = renderFrame()
    }
    return image
}
