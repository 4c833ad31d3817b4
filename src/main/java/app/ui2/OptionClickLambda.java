/*
 * Restarts either categoryPicker or actionButton from captured arguments. With the first
 * constructor, kind must be 0 or 1; both call categoryPicker with the Function1 held in argument.
 * The second constructor fixes kind 2, whose branch casts argument to Modifier and calls
 * actionButton. Because argument is an Object cast per kind, a kind above 1 built with the first
 * constructor would fail that Modifier cast.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;

public final class OptionClickLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final Function0 action;
    public final Object argument;
    public final boolean flag;
    public final int changed;

    public OptionClickLambda(boolean flag, Function0 action, Function1 argument, int changed, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.action = action;
        this.argument = argument;
        this.changed = changed;
    }

    /**
     * Fixed to kind 2. Here argument holds a modifier, while the other constructor stores the
     * Function1 that kinds 0 and 1 read.
     */
    public OptionClickLambda(int changed, Modifier argument, Function0 action, boolean flag) {
        this.kind = 2;
        this.action = action;
        this.argument = argument;
        this.flag = flag;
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
                    // Only unboxes the caller's changed value, which throws on null. The captured
                    // changed field supplies the flags.
                    changedValue.intValue();
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    CategoryOptions.categoryPicker(this.flag, action, (Function1) this.argument, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            // Makes the same call as case 0, so kinds 0 and 1 behave identically.
            case 1:
                {
                    changedValue.intValue();
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    CategoryOptions.categoryPicker(this.flag, action, (Function1) this.argument, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    changedValue.getClass();
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    Modifier modifier = (Modifier) this.argument;
                    boolean flag = this.flag;
                    // actionButton takes the flags and composer first, then modifier, action and
                    // flag. This order differs from the categoryPicker calls.
                    PrayerButtons.actionButton(updatedFlags, composer, modifier, action, flag);
                    return Unit.INSTANCE;
                }
        }
    }
}
