/*
 * Re-runs one of four composables when its recompose scope restarts, using the arguments and
 * changed flags captured at construction. kind picks the target: 0 calls sectionHeading, 1 calls
 * formScreen, 2 calls accountSection, and any other value calls accountFields. first and second
 * are stored as Object and cast only inside invoke, so each kind must be paired with the argument
 * types its target expects, or invoke throws ClassCastException.
 */
package app.ui2;

import account.AccountComposablesKt;
import app.data.remote.SupabaseProvider;
import forms.FormComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;

public final class ActionLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int changed;

    public ActionLambda(int changed, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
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
                    // The caller's changed value is only dereferenced, which throws on null. The
                    // flags actually used come from the captured changed field.
                    changedValue.getClass();
                    // Setting bit 0 makes the target run instead of skipping. For example, a
                    // captured changed of 4 becomes 5 before updateChangedFlags adjusts it.
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    PrayerUiKt.sectionHeading((String) first, (Modifier) second, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    changedValue.getClass();
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    FormComposablesKt.formScreen((Function0) first, (SupabaseProvider) second, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    changedValue.intValue();
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    AccountComposablesKt.accountSection((Function0) first, (Function3) second, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            // Reached for kind 3 and for any other value outside 0 to 2.
            default:
                {
                    changedValue.intValue();
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    AccountComposablesKt.accountFields((Function1) first, (Function1) second, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
