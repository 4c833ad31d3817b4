package app.ui2;

/**
 * kind 0 draws the loading placeholder and any other kind draws the error placeholder. changed | 1
 * sets the lowest bit before the flags are passed through V.
 */
public final class ScreenContentLambda implements a4.n_2 {
    public final int kind;
    public final W.o_2 modifier;
    public final int changed;

    public ScreenContentLambda(W.o_2 modifier, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        K.p_2 composer = (K.p_2) composerArg;
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0:
                {
                    int updatedFlags = K.d_2.V(changed | 1);
                    PrayerUiKt.loadingPlaceholder(modifier, composer, updatedFlags);
                    return N3.B_2.a;
                }
            default:
                {
                    int updatedFlags = K.d_2.V(changed | 1);
                    PrayerUiKt.errorPlaceholder(modifier, composer, updatedFlags);
                    return N3.B_2.a;
                }
        }
    }
}
