/*
 * Writes one fixed value into a single Compose state on each call, with the value chosen by
 * branch. The value is TRUE, FALSE, null, an empty string, or the negation of the current boolean.
 * Each call makes exactly one write and returns Unit, and only branch 8 reads the state first.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class SetFlagAction implements a4.a_2 {
    public final int branch;
    public final MutableState stateHolder;
    /**
     * The branch is fixed here. Any value other than 0 to 17, negatives included, falls to the
     * default case and writes TRUE.
     */
    public SetFlagAction(MutableState stateHolder, int branch) { this.branch = branch; this.stateHolder = stateHolder; }
    @Override public final Object d() {
        switch (branch) {
            case 0: stateHolder.setValue(Boolean.TRUE); return Unit.INSTANCE;
            case 1: stateHolder.setValue(null); return Unit.INSTANCE;
            case 2: stateHolder.setValue(null); return Unit.INSTANCE;
            case 3: stateHolder.setValue(null); return Unit.INSTANCE;
            case 4: stateHolder.setValue(Boolean.FALSE); return Unit.INSTANCE;
            case 5: stateHolder.setValue(Boolean.TRUE); return Unit.INSTANCE;
            case 6: stateHolder.setValue(Boolean.FALSE); return Unit.INSTANCE;
            case 7: stateHolder.setValue(Boolean.TRUE); return Unit.INSTANCE;
            // Reads and then writes, so two calls in a row restore the first value. A null or
            // non-Boolean current value throws on the cast or on unboxing.
            case 8: { MutableState s = stateHolder; s.setValue(!(Boolean) s.getValue()); return Unit.INSTANCE; }
            // Stores an empty String, unlike every other case, which stores a Boolean or null.
            case 9: stateHolder.setValue(""); return Unit.INSTANCE;
            case 10: stateHolder.setValue(Boolean.FALSE); return Unit.INSTANCE;
            case 11: stateHolder.setValue(null); return Unit.INSTANCE;
            case 12: stateHolder.setValue(Boolean.TRUE); return Unit.INSTANCE;
            case 13: stateHolder.setValue(Boolean.FALSE); return Unit.INSTANCE;
            case 14: stateHolder.setValue(Boolean.FALSE); return Unit.INSTANCE;
            case 15: stateHolder.setValue(Boolean.FALSE); return Unit.INSTANCE;
            case 16: stateHolder.setValue(Boolean.TRUE); return Unit.INSTANCE;
            case 17: stateHolder.setValue(Boolean.TRUE); return Unit.INSTANCE;
            default: stateHolder.setValue(Boolean.TRUE); return Unit.INSTANCE;
        }
    }
}
