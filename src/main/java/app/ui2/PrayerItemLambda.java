package app.ui2;

import com.velnefen.app.data.model.Prayer;

/**
 * Re-runs prayerCard with the captured arguments. Only changed gets bit 1 set; defaults is passed
 * through as it is.
 */
public final class PrayerItemLambda implements a4.n_2 {
    public final Prayer prayer;
    public final a4.a_2 onClick;
    public final W.o_2 modifier;
    public final boolean selected;
    public final String lang;
    public final int changed;
    public final int defaults;

    public PrayerItemLambda(Prayer prayer, a4.a_2 onClick, W.o_2 modifier, boolean selected, String lang, int changed, int defaults) {
        this.prayer = prayer;
        this.onClick = onClick;
        this.modifier = modifier;
        this.selected = selected;
        this.lang = lang;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        K.p_2 composer = (K.p_2) composerArg;
        ((Integer) changedArg).getClass();
        int updatedFlags = K.d_2.V(changed | 1);
        String lang = this.lang;
        int defaults = this.defaults;
        PrayerUiKt.prayerCard(prayer, onClick, modifier, selected, lang, composer, updatedFlags, defaults);
        return N3.B_2.a;
    }
}
