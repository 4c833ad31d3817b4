package app.ui2;

/**
 * Re-runs favoriteTopBar with the two action and flag pairs in constructor order. Swapping the
 * pairs would tie each flag to the other action.
 */
public final class SelectableItemLambda implements a4.n_2 {
    public final a4.a_2 primaryAction;
    public final boolean primaryFlag;
    public final a4.a_2 secondaryAction;
    public final boolean secondaryFlag;
    public final W.o_2 modifier;
    public final int changed;

    public SelectableItemLambda(a4.a_2 primaryAction, boolean primaryFlag, a4.a_2 secondaryAction, boolean secondaryFlag, W.o_2 modifier, int changed) {
        this.primaryAction = primaryAction;
        this.primaryFlag = primaryFlag;
        this.secondaryAction = secondaryAction;
        this.secondaryFlag = secondaryFlag;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        K.p_2 composer = (K.p_2) composerArg;
        ((Integer) changedArg).getClass();
        int updatedFlags = K.d_2.V(changed | 1);
        boolean secondaryFlag = this.secondaryFlag;
        W.o_2 modifier = this.modifier;
        PrayerUiKt.favoriteTopBar(primaryAction, primaryFlag, secondaryAction, secondaryFlag, modifier, composer, updatedFlags);
        return N3.B_2.a;
    }
}
