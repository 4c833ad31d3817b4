/*
 * Restarts one of five composables from four captured values. Kind 0 calls tabRow, 1 calls
 * screenLayout, 2 calls prayerPlayer, 3 calls labeledText, and any other value calls actionRow.
 * Each branch casts first to fourth to the types its target needs, so the stored values must match
 * the kind. Three constructors fill the same fields from different parameter orders, and the last
 * one fixes kind 2.
 */
package app.ui2;

import java.util.List;

import controls.ControlsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TitledParamLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int changed;

    public TitledParamLambda(Object first, Object second, kotlin.Function third, Object fourth, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The default branch unboxes the caller's changed value with intValue, while the others
        // only dereference it; all of them otherwise ignore it.
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Kind 0 expects a List in first, a String in second, a Function1 in third and
                    // a Modifier in fourth.
                    PrayerUiKt.tabRow((List) this.first, (String) this.second, (Function1) this.third, (Modifier) this.fourth, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    String title = (String) this.second;
                    Function2 content = (Function2) this.third;
                    // first is the Function0 here, passed after the title but before the modifier
                    // and content.
                    PrayerUiKt.screenLayout(title, (Function0) this.first, (Modifier) this.fourth, content, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Function1 onChange = (Function1) this.third;
                    Modifier modifier = (Modifier) this.fourth;
                    // The two strings go out swapped: second is passed before first.
                    PrayerUiKt.prayerPlayer((String) this.second, (String) this.first, onChange, modifier, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Modifier modifier = (Modifier) this.fourth;
                    Object extra = this.third;
                    // Uses the same swap as kind 2, with third passed on as an untyped value.
                    PrayerUiKt.labeledText((String) this.second, (String) this.first, modifier, extra, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Kind 4 and above need all four fields to hold Function0 values.
                    ControlsKt.actionRow((Function0) this.first, (Function0) this.second, (Function0) this.third, (Function0) this.fourth, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    public TitledParamLambda(String second, Object first, Modifier fourth, Object third, int changed, int kind) {
        // Lists second, first, fourth, third as parameters but stores each into the field of the
        // same name, so the branches read them as usual.
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.fourth = fourth;
        this.third = third;
        this.changed = changed;
    }

    public TitledParamLambda(String second, String first, Function1 third, Modifier fourth, int changed) {
        // Fixes kind 2: the Function1 in third and the Modifier in fourth match the prayerPlayer
        // branch.
        this.kind = 2;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
    }
}
