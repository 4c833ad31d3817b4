package app.ui2;

public final class SliderComposable implements a4.n_2 {
    public final W.o_2 modifier;
    public final E0.K_2 sliderState;
    public final float minValue;
    public final float maxValue;
    public final int changedFlags;
    public final int defaultFlags;
    public SliderComposable(W.o_2 modifier, E0.K_2 sliderState, float minValue, float maxValue, int changedFlags, int defaultFlags) { this.modifier = modifier; this.sliderState = sliderState; this.minValue = minValue; this.maxValue = maxValue; this.changedFlags = changedFlags; this.defaultFlags = defaultFlags; }
    /**
     * p2 is read but unused. changedFlags gets bit 1 set before K.d_2.V, while defaultFlags
     * reaches SliderRow untouched, unlike PlayerControlsComposable.
     */
    @Override public final Object invoke(Object p1, Object p2) { K.p_2 p = (K.p_2) p1; ((Number)p2).intValue(); int changed = K.d_2.V(changedFlags | 1); PrayerUiKt.SliderRow(modifier, sliderState, minValue, maxValue, p, changed, defaultFlags); return N3.B_2.a; }
}
