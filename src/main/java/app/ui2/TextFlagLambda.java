package app.ui2;

import auth.AuthComposablesKt;
import androidx.compose.runtime.Composer;

/**
 * kind 0 shows the text as a caption and any other kind as an auth message. A null changedArg
 * throws when it is unboxed.
 */
public final class TextFlagLambda implements a4.n_2 {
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
                    int updatedFlags = K.d_2.V(changed | 1);
                    PrayerUiKt.captionText(text, composer, updatedFlags);
                    return N3.B_2.a;
                }
            default:
                {
                    int updatedFlags = K.d_2.V(changed | 1);
                    AuthComposablesKt.authMessage(text, composer, updatedFlags);
                    return N3.B_2.a;
                }
        }
    }
}
