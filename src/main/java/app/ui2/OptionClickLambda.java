package app.ui2;

/**
 * kinds 0 and 1 make the same categoryPicker call. Any other kind calls actionButton with argument
 * used as a modifier.
 */
public final class OptionClickLambda implements a4.n_2 {
    public final int kind;
    public final a4.a_2 action;
    public final Object argument;
    public final boolean flag;
    public final int changed;

    public OptionClickLambda(boolean flag, a4.a_2 action, a4.k_2 argument, int changed, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.action = action;
        this.argument = argument;
        this.changed = changed;
    }

    /**
     * Fixed to kind 2. Here argument holds a modifier, while the other constructor stores the
     * a4.k_2 that kinds 0 and 1 read.
     */
    public OptionClickLambda(int changed, W.o_2 argument, a4.a_2 action, boolean flag) {
        this.kind = 2;
        this.action = action;
        this.argument = argument;
        this.flag = flag;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        K.p_2 composer = (K.p_2) composerArg;
        Integer changedValue = (Integer) changedArg;
        switch (kind) {
            case 0:
                {
                    changedValue.intValue();
                    int updatedFlags = K.d_2.V(this.changed | 1);
                    CategoryOptions.categoryPicker(this.flag, action, (a4.k_2) this.argument, composer, updatedFlags);
                    return N3.B_2.a;
                }
            case 1:
                {
                    changedValue.intValue();
                    int updatedFlags = K.d_2.V(this.changed | 1);
                    CategoryOptions.categoryPicker(this.flag, action, (a4.k_2) this.argument, composer, updatedFlags);
                    return N3.B_2.a;
                }
            default:
                {
                    changedValue.getClass();
                    int updatedFlags = K.d_2.V(this.changed | 1);
                    W.o_2 modifier = (W.o_2) this.argument;
                    boolean flag = this.flag;
                    // actionButton takes the flags and composer first, unlike the other calls in
                    // this class.
                    PrayerButtons.actionButton(updatedFlags, composer, modifier, action, flag);
                    return N3.B_2.a;
                }
        }
    }
}
