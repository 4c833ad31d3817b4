package app.ui2;

/**
 * Both kinds call durationChip with the same arguments, so kind does not change the output.
 */
public final class CountLabelLambda implements a4.n_2 {
    public final int kind;
    public final Integer count;
    public final String label;
    public final W.o_2 modifier;
    public final int changed;

    public CountLabelLambda(Integer count, String label, W.o_2 modifier, int changed, int kind) {
        this.kind = kind;
        this.count = count;
        this.label = label;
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
                    // count is boxed and passed through unchanged. The flags get bit 1 set before
                    // V.
                    int updatedFlags = K.d_2.V(changed | 1);
                    String label = this.label;
                    W.o_2 modifier = this.modifier;
                    PrayerUiKt.durationChip(count, label, modifier, composer, updatedFlags);
                    return N3.B_2.a;
                }
            default:
                {
                    int updatedFlags = K.d_2.V(changed | 1);
                    String label = this.label;
                    W.o_2 modifier = this.modifier;
                    PrayerUiKt.durationChip(count, label, modifier, composer, updatedFlags);
                    return N3.B_2.a;
                }
        }
    }
}
