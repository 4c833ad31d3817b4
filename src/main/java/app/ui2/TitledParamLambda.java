package app.ui2;

import java.util.List;

import controls.ControlsKt;

/**
 * kind 0 is tabRow, 1 is screenLayout, 2 is prayerPlayer, 3 is labeledText, and any other kind is
 * actionRow with four callbacks. Each branch casts the four fields differently.
 */
public final class TitledParamLambda implements a4.n_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int changed;

    public TitledParamLambda(Object first, Object second, N3.e_2 third, Object fourth, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    K.p_2 composer = (K.p_2) composerArg;
                    ((Integer) changedArg).getClass();
                    int updatedFlags = K.d_2.V(changed | 1);
                    PrayerUiKt.tabRow((List) this.first, (String) this.second, (a4.k_2) this.third, (W.o_2) this.fourth, composer, updatedFlags);
                    return N3.B_2.a;
                }
            case 1:
                {
                    K.p_2 composer = (K.p_2) composerArg;
                    ((Integer) changedArg).getClass();
                    int updatedFlags = K.d_2.V(changed | 1);
                    String title = (String) this.second;
                    S.a_2 content = (S.a_2) this.third;
                    PrayerUiKt.screenLayout(title, (a4.a_2) this.first, (W.o_2) this.fourth, content, composer, updatedFlags);
                    return N3.B_2.a;
                }
            case 2:
                {
                    K.p_2 composer = (K.p_2) composerArg;
                    ((Integer) changedArg).getClass();
                    int updatedFlags = K.d_2.V(changed | 1);
                    a4.k_2 onChange = (a4.k_2) this.third;
                    W.o_2 modifier = (W.o_2) this.fourth;
                    // second is passed before first. The kind 2 constructor stores its first
                    // String argument in second to match this.
                    PrayerUiKt.prayerPlayer((String) this.second, (String) this.first, onChange, modifier, composer, updatedFlags);
                    return N3.B_2.a;
                }
            case 3:
                {
                    K.p_2 composer = (K.p_2) composerArg;
                    ((Integer) changedArg).getClass();
                    int updatedFlags = K.d_2.V(changed | 1);
                    W.o_2 modifier = (W.o_2) this.fourth;
                    Object extra = this.third;
                    // Same order as prayerPlayer: second goes before first.
                    PrayerUiKt.labeledText((String) this.second, (String) this.first, modifier, extra, composer, updatedFlags);
                    return N3.B_2.a;
                }
            default:
                {
                    K.p_2 composer = (K.p_2) composerArg;
                    ((Integer) changedArg).intValue();
                    int updatedFlags = K.d_2.V(changed | 1);
                    ControlsKt.actionRow((a4.a_2) this.first, (a4.a_2) this.second, (a4.a_2) this.third, (a4.a_2) this.fourth, composer, updatedFlags);
                    return N3.B_2.a;
                }
        }
    }

    /**
     * Fills the fields from a String stored in second. kind should be 1 or 3, whose branches read
     * second as a String.
     */
    public TitledParamLambda(String second, Object first, W.o_2 fourth, Object third, int changed, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.fourth = fourth;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Fixed to kind 2, with all four fields typed the way the prayerPlayer branch casts them.
     */
    public TitledParamLambda(String second, String first, a4.k_2 third, W.o_2 fourth, int changed) {
        this.kind = 2;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
    }
}
