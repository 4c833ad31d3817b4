/*
 * Holds every argument of one PrayerUiKt.PlayerControls call so that the same call can be made
 * again from a Composer. invoke takes the Composer and an int, and derives both flag words through
 * RecomposeScopeImplKt.updateChangedFlags. It then forwards the thirteen captured values, the
 * Composer and the two derived flags in a fixed positional order. Every field is final and is set
 * only by the constructor, so repeated invocations pass identical values.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;

public final class PlayerControlsComposable implements Function2<Object, Object, Object> {
    public final long backgroundColor;
    public final long contentColor;
    public final boolean visible;
    public final boolean expanded;
    public final String title;
    public final Function0 onPlayPause;
    public final Function1 onSeek;
    public final Function0 onPrevious;
    public final Function0 onNext;
    public final Function0 onRewind;
    public final Function0 onFastForward;
    public final Function0 onMore;
    public final Modifier modifier;
    /**
     * The caller's change bitmask. On every call invoke ORs in the value 1 before
     * updateChangedFlags, so each rerun passes that bit set whatever the captured value holds.
     */
    public final int changedFlags;
    public final int defaultFlags;
    /**
     * Stores the fifteen parameters in declaration order without checks or copies, so a null
     * Modifier or callback is kept as given and reaches PlayerControls unchanged.
     */
    public PlayerControlsComposable(long backgroundColor, long contentColor, boolean visible, boolean expanded, String title, Function0 onPlayPause, Function1 onSeek, Function0 onPrevious, Function0 onNext, Function0 onRewind, Function0 onFastForward, Function0 onMore, Modifier modifier, int changedFlags, int defaultFlags) { this.backgroundColor = backgroundColor; this.contentColor = contentColor; this.visible = visible; this.expanded = expanded; this.title = title; this.onPlayPause = onPlayPause; this.onSeek = onSeek; this.onPrevious = onPrevious; this.onNext = onNext; this.onRewind = onRewind; this.onFastForward = onFastForward; this.onMore = onMore; this.modifier = modifier; this.changedFlags = changedFlags; this.defaultFlags = defaultFlags; }
    /**
     * The restart lambda of AudioControls: the fields hold, in order, position, duration, isPlaying,
     * enabled, the speed label, then onPlayPause, onSeek, onRewind, onFastForward, onPrevious, onNext
     * and onCycleSpeed (the field names don't fit), passed on positionally. defaultFlags gets no bit 1
     * set before RecomposeScopeImplKt.updateChangedFlags.
     */
    @Override public final Object invoke(Object p1, Object p2) { Composer p = (Composer) p1; ((Number)p2).intValue(); int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1); int defaults = RecomposeScopeImplKt.updateChangedFlags(defaultFlags); PrayerUiKt.PlayerControls(backgroundColor, contentColor, visible, expanded, title, onPlayPause, onSeek, onPrevious, onNext, onRewind, onFastForward, onMore, modifier, p, changed, defaults); return Unit.INSTANCE; }
}
