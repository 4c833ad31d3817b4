package app.ui2;

public final class PlayerControlsComposable implements a4.n_2 {
    public final long backgroundColor;
    public final long contentColor;
    public final boolean visible;
    public final boolean expanded;
    public final String title;
    public final a4.a_2 onPlayPause;
    public final a4.k_2 onSeek;
    public final a4.a_2 onPrevious;
    public final a4.a_2 onNext;
    public final a4.a_2 onRewind;
    public final a4.a_2 onFastForward;
    public final a4.a_2 onMore;
    public final W.o_2 modifier;
    public final int changedFlags;
    public final int defaultFlags;
    public PlayerControlsComposable(long backgroundColor, long contentColor, boolean visible, boolean expanded, String title, a4.a_2 onPlayPause, a4.k_2 onSeek, a4.a_2 onPrevious, a4.a_2 onNext, a4.a_2 onRewind, a4.a_2 onFastForward, a4.a_2 onMore, W.o_2 modifier, int changedFlags, int defaultFlags) { this.backgroundColor = backgroundColor; this.contentColor = contentColor; this.visible = visible; this.expanded = expanded; this.title = title; this.onPlayPause = onPlayPause; this.onSeek = onSeek; this.onPrevious = onPrevious; this.onNext = onNext; this.onRewind = onRewind; this.onFastForward = onFastForward; this.onMore = onMore; this.modifier = modifier; this.changedFlags = changedFlags; this.defaultFlags = defaultFlags; }
    /**
     * Arguments are positional and several share a type: two long colors, two booleans, six a4.a_2
     * callbacks. A swap among them still compiles but mixes up colors or buttons. defaultFlags
     * gets no bit 1 set before K.d_2.V.
     */
    @Override public final Object invoke(Object p1, Object p2) { K.p_2 p = (K.p_2) p1; ((Number)p2).intValue(); int changed = K.d_2.V(changedFlags | 1); int defaults = K.d_2.V(defaultFlags); PrayerUiKt.PlayerControls(backgroundColor, contentColor, visible, expanded, title, onPlayPause, onSeek, onPrevious, onNext, onRewind, onFastForward, onMore, modifier, p, changed, defaults); return N3.B_2.a; }
}
