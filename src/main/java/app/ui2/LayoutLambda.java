package app.ui2;

/**
 * Re-runs topBar with the captured arguments. changed gets bit 1 set, while color and defaults
 * pass through unchanged.
 */
public final class LayoutLambda implements a4.n_2 {
    public final a4.a_2 action;
    public final W.o_2 modifier;
    public final long color;
    public final a4.n_2 content;
    public final int changed;
    public final int defaults;

    public LayoutLambda(a4.a_2 action, W.o_2 modifier, long color, a4.n_2 content, int changed, int defaults) {
        this.action = action;
        this.modifier = modifier;
        this.color = color;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        K.p_2 composer = (K.p_2) composerArg;
        ((Integer) changedArg).getClass();
        int updatedFlags = K.d_2.V(changed | 1);
        a4.n_2 content = this.content;
        int defaults = this.defaults;
        PrayerUiKt.topBar(action, modifier, color, content, composer, updatedFlags, defaults);
        return N3.B_2.a;
    }
}
