/*
 * Restarts one of four composables from up to three captured values and the captured changed
 * flags. Kind 0 calls labeledButton, 1 calls highlightedText, 2 calls authDialog, and any other
 * value calls authScreen. Each branch reads first, second and third in its own order and casts
 * them. The general constructor types first as Function0, but kind 1 needs an IntRange there,
 * which the IntRange constructor supplies; the String and PrayerViewModel constructor fixes kind
 * 3.
 */
package app.ui2;

import auth.AuthComposablesKt;
import talretro.PrayerViewModel;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.IntRange;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;

public final class ParamBoundLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changed;

    public ParamBoundLambda(Function0 first, Object second, Object third, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        Integer changedValue = (Integer) changedArg;
        switch (kind) {
            case 0:
                {
                    changedValue.getClass();
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Kind 0 expects a Modifier in second and the text in third.
                    Modifier modifier = (Modifier) this.second;
                    String text = (String) this.third;
                    PrayerUiKt.labeledButton((Function0) first, modifier, text, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    changedValue.intValue();
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Kind 1 reads the text from third, the range from first and the style from
                    // second.
                    PrayerUiKt.highlightedText((String) this.third, (IntRange) first, (TextStyle) this.second, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    changedValue.intValue();
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Kind 2 expects two Function0 values and a Function3 in third.
                    AuthComposablesKt.authDialog((Function0) first, (Function0) this.second, (Function3) this.third, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    changedValue.intValue();
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Kind 3 passes text, view model and action in the order third, second, first.
                    AuthComposablesKt.authScreen((String) this.third, (PrayerViewModel) this.second, (Function0) first, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    public ParamBoundLambda(String text, PrayerViewModel viewModel, Function0 action, int changed) {
        // Fixes kind 3 and maps text to third, viewModel to second and action to first, matching
        // the default branch.
        this.kind = 3;
        this.third = text;
        this.second = viewModel;
        this.first = action;
        this.changed = changed;
    }

    public ParamBoundLambda(String text, IntRange range, TextStyle textStyle, int changed) {
        // Fixes kind 1: range goes to first and the style to second, matching case 1.
        this.kind = 1;
        this.third = text;
        this.first = range;
        this.second = textStyle;
        this.changed = changed;
    }
}
