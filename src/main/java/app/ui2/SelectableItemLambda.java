/*
 * Restarts favoriteTopBar with two action and flag pairs, a modifier and the captured changed
 * flags when the enclosing recompose scope re-runs. The caller's changed argument is only
 * dereferenced, which throws on null. The flags come from the captured field with bit 0 set.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;

public final class SelectableItemLambda implements Function2<Object, Object, Object> {
    public final Function0 primaryAction;
    public final boolean primaryFlag;
    public final Function0 secondaryAction;
    public final boolean secondaryFlag;
    public final Modifier modifier;
    public final int changed;

    public SelectableItemLambda(Function0 primaryAction, boolean primaryFlag, Function0 secondaryAction, boolean secondaryFlag, Modifier modifier, int changed) {
        this.primaryAction = primaryAction;
        this.primaryFlag = primaryFlag;
        this.secondaryAction = secondaryAction;
        this.secondaryFlag = secondaryFlag;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        boolean secondaryFlag = this.secondaryFlag;
        Modifier modifier = this.modifier;
        // The arguments keep their constructor order: primary action and flag, then secondary
        // action and flag, then the modifier.
        PrayerUiKt.favoriteTopBar(primaryAction, primaryFlag, secondaryAction, secondaryFlag, modifier, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
