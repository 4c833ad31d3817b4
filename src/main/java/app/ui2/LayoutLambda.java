/*
 * Restarts topBar with the captured action, modifier, color, content and flags when its recompose
 * scope re-runs. The caller's changed argument is only dereferenced and then ignored. The captured
 * changed field gains bit 0 to force re-execution, while the defaults mask is passed through
 * unchanged.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class LayoutLambda implements Function2<Object, Object, Object> {
    public final Function0 action;
    public final Modifier modifier;
    public final long color;
    public final Function2 content;
    public final int changed;
    public final int defaults;

    public LayoutLambda(Function0 action, Modifier modifier, long color, Function2 content, int changed, int defaults) {
        this.action = action;
        this.modifier = modifier;
        this.color = color;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        Function2 content = this.content;
        // defaults marks which optional parameters of topBar take their default values. Unlike
        // changed, it is not altered.
        int defaults = this.defaults;
        PrayerUiKt.topBar(action, modifier, color, content, composer, updatedFlags, defaults);
        return Unit.INSTANCE;
    }
}
