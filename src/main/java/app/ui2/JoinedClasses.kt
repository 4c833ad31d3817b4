/*
 * Gives the package's action and lambda classes extra names through typealiases, and defines three
 * small callbacks: a category row click, a bottom-tab icon-or-label lambda and the audio
 * fast-forward. None of them holds state beyond its constructor fields. The click and the jump act
 * on the callbacks, states and player they were built with, at the moment they are invoked.
 */
package app.ui2

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.media3.exoplayer.ExoPlayer

// Classes this package's code uses under other names, joined to the class that does the work.

/** The category list of the picker. */
typealias CategoryData = CategoryOptions

/** The picker's restart lambda. */
typealias CategoryPickerRestart = OptionClickLambda

/** The picker dialog's content. */
typealias CategoryPickerContent = CategoryListLambda

/** The Google button's restart lambda. */
typealias ActionButtonRestart = OptionClickLambda

/** Speech progress listener of the TTS player. */
typealias SpeechProgressListener = TtsProgressListener

/** Releases the player and the speech engine when the player leaves the screen (kind 0). */
typealias PlayerSessionDisposer = PlayerReleaseAction

/** Audio seek: moves the player and reports the highlighted sentence (branch 0). */
typealias AudioSeekAction = PlayerSeekCallback

/** Back to the start of the audio (branch 0). */
typealias SentenceJumpAction = PlayerResetAction

/** Sets a flag (branch 0 sets it true). */
typealias ToggleStateAction = SetFlagAction

/** Speech seek. */
typealias TtsSeekAction = SeekCallback

/** Speech skip by 10 seconds (branch 0 back, 1 ahead). */
typealias TtsSentenceJumpAction = SkipSecondsAction

/** Speech jump to the end. */
typealias TtsSkipAction = StopAndResetAction

/** A category row's click: closes the picker, then reports the category's slug. */
class CategoryClickLambda(
    @JvmField val onBack: () -> Any?,
    @JvmField val onCategorySelect: Function1<*, *>,
    @JvmField val category: CategoryOption,
    @JvmField val kind: Int
) : a4.a_2 {
    override fun d(): Any? {
        // The picker is closed first and the slug reported second, so onCategorySelect runs after
        // onBack has returned.
        onBack()
        // onCategorySelect is stored with erased types and is cast before the call. It must accept
        // the slug's type, or the call throws ClassCastException.
        @Suppress("UNCHECKED_CAST")
        (onCategorySelect as (Any?) -> Any?)(category.slug)
        return Unit
    }
}

/**
 * A bottom tab's icon (kind 0, the label as its content description) or label (kind 1); the same
 * drawing as ComposableContent's kinds 0 and 1. A composable lambda rather than a class implementing
 * the composable function type: the Compose compiler gives such classes no generic invoke bridge, so
 * the runtime could not call them.
 */
fun ComposableRouteLambda(kind: Int, item: TabBarItem): @Composable () -> Unit = {
    when (kind) {
        // Any kind other than 0 draws the label in labelMedium.
        0 -> Icon(item.icon, item.label)
        else -> Text(text = item.label, style = MaterialTheme.typography.labelMedium)
    }
}

/** The audio player's fast-forward (kind 1): 10 s ahead, not past a known duration, shown at once. */
class PlayerJumpAction(
    @JvmField val player: ExoPlayer,
    @JvmField val durationMs: MutableLongState,
    @JvmField val positionMs: MutableLongState,
    @JvmField val kind: Int
) : () -> Unit {
    override fun invoke() {
        // Ten seconds are added to the player's own position, not to positionMs.
        var target = player.currentPosition + 10_000L
        // The cap applies only when the duration is known: at 85_000 of 90_000 ms the target
        // 95_000 becomes 90_000, while with a duration of 0 it stays 95_000.
        if (durationMs.longValue > 0L) target = target.coerceAtMost(durationMs.longValue)
        player.seekTo(target)
        // positionMs is written straight away, so the slider shows the new time before the player
        // is next read.
        positionMs.longValue = target
    }
}
