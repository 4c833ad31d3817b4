package app.ui2;

import androidx.compose.runtime.MutableState;

/**
 * Each branch writes one fixed value into stateHolder; the numbers carry no other meaning here,
 * and any branch above 17 writes TRUE.
 */
public final class SetFlagAction implements a4.a_2 {
    public final int branch;
    public final MutableState stateHolder;
    public SetFlagAction(MutableState stateHolder, int branch) { this.branch = branch; this.stateHolder = stateHolder; }
    @Override public final Object d() {
        switch (branch) {
            case 0: stateHolder.setValue(Boolean.TRUE); return N3.B_2.a;
            case 1: stateHolder.setValue(null); return N3.B_2.a;
            case 2: stateHolder.setValue(null); return N3.B_2.a;
            case 3: stateHolder.setValue(null); return N3.B_2.a;
            case 4: stateHolder.setValue(Boolean.FALSE); return N3.B_2.a;
            case 5: stateHolder.setValue(Boolean.TRUE); return N3.B_2.a;
            case 6: stateHolder.setValue(Boolean.FALSE); return N3.B_2.a;
            case 7: stateHolder.setValue(Boolean.TRUE); return N3.B_2.a;
            // Unboxing throws if the holder contains null or a non-Boolean.
            case 8: { MutableState s = stateHolder; s.setValue(!(Boolean) s.getValue()); return N3.B_2.a; }
            // Writes an empty string rather than null, so this holder must accept a String.
            case 9: stateHolder.setValue(""); return N3.B_2.a;
            case 10: stateHolder.setValue(Boolean.FALSE); return N3.B_2.a;
            case 11: stateHolder.setValue(null); return N3.B_2.a;
            case 12: stateHolder.setValue(Boolean.TRUE); return N3.B_2.a;
            case 13: stateHolder.setValue(Boolean.FALSE); return N3.B_2.a;
            case 14: stateHolder.setValue(Boolean.FALSE); return N3.B_2.a;
            case 15: stateHolder.setValue(Boolean.FALSE); return N3.B_2.a;
            case 16: stateHolder.setValue(Boolean.TRUE); return N3.B_2.a;
            case 17: stateHolder.setValue(Boolean.TRUE); return N3.B_2.a;
            default: stateHolder.setValue(Boolean.TRUE); return N3.B_2.a;
        }
    }
}
