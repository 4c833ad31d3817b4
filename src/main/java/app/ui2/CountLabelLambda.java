/*
 * Restarts durationChip with the captured count, label, modifier and changed flags. Both switch
 * branches make the same call, so kind does not change what is drawn. The caller's changed
 * argument is only dereferenced, which throws on null, and is otherwise ignored.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;

public final class CountLabelLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final Integer count;
    public final String label;
    public final Modifier modifier;
    public final int changed;

    public CountLabelLambda(Integer count, String label, Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.count = count;
        this.label = label;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0:
                {
                    // Bit 0 is set so durationChip re-executes: a captured changed of 0 reaches
                    // updateChangedFlags as 1.
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    String label = this.label;
                    Modifier modifier = this.modifier;
                    PrayerUiKt.durationChip(count, label, modifier, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            // Any kind other than 0 lands here, with the same result as case 0.
            default:
                {
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    String label = this.label;
                    Modifier modifier = this.modifier;
                    PrayerUiKt.durationChip(count, label, modifier, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
