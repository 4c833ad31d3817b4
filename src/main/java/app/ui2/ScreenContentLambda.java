/*
 * Restarts one of two placeholder composables with the captured modifier: kind 0 shows
 * loadingPlaceholder and every other kind shows errorPlaceholder. Only the captured changed field,
 * with bit 0 set, feeds the flags; the caller's value is just dereferenced.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final Modifier modifier;
    public final int changed;

    public ScreenContentLambda(Modifier modifier, int changed, int kind) {
        this.kind = kind;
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
                    // Setting bit 0 makes the target run even if its inputs look unchanged.
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    PrayerUiKt.loadingPlaceholder(modifier, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            // Any kind other than 0, not only 1, falls through to the error placeholder.
            default:
                {
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    PrayerUiKt.errorPlaceholder(modifier, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
