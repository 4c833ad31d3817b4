/*
 * Restarts a single-string composable: kind 0 calls captionText and any other kind calls
 * authMessage. Both receive the captured text and the captured changed flags with bit 0 set. The
 * caller's changed value is only unboxed.
 */
package app.ui2;

import auth.AuthComposablesKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;

public final class TextFlagLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final String text;
    public final int changed;

    public TextFlagLambda(int changed, int kind, String text) {
        this.kind = kind;
        this.text = text;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                {
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    PrayerUiKt.captionText(text, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            // Every kind except 0 lands here, so kinds 1 and above all show authMessage.
            default:
                {
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    AuthComposablesKt.authMessage(text, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
