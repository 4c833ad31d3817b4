/*
 * Stores the arguments of one PrayerUiKt.SliderRow call and repeats that call when invoked with a
 * Composer. The modifier, text style and two float bounds are passed through in order, followed by
 * the Composer and the flag words.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;

public final class SliderComposable implements Function2<Object, Object, Object> {
    public final Modifier modifier;
    public final TextStyle sliderState;
    /**
     * Both bounds are captured once, so a rerun uses the values from construction time even if the
     * caller's values have since changed.
     */
    public final float minValue;
    public final float maxValue;
    public final int changedFlags;
    public final int defaultFlags;
    /**
     * Stores the Modifier and TextStyle references as given, with no validation.
     */
    public SliderComposable(Modifier modifier, TextStyle sliderState, float minValue, float maxValue, int changedFlags, int defaultFlags) { this.modifier = modifier; this.sliderState = sliderState; this.minValue = minValue; this.maxValue = maxValue; this.changedFlags = changedFlags; this.defaultFlags = defaultFlags; }
    /**
     * p2 is read but unused. changedFlags gets bit 1 set before RecomposeScopeImplKt.updateChangedFlags, while defaultFlags
     * reaches SliderRow untouched, unlike PlayerControlsComposable.
     */
    @Override public final Object invoke(Object p1, Object p2) { Composer p = (Composer) p1; ((Number)p2).intValue(); int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1); PrayerUiKt.SliderRow(modifier, sliderState, minValue, maxValue, p, changed, defaultFlags); return Unit.INSTANCE; }
}
