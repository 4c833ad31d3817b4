/*
 * Restarts prayerCard with the prayer, click handler, modifier, selection flag, language string
 * and flags captured at construction. The caller's changed argument is only dereferenced, which
 * throws on null, and is otherwise ignored.
 */
package app.ui2;

import com.velnefen.app.data.model.Prayer;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;

public final class PrayerItemLambda implements Function2<Object, Object, Object> {
    public final Prayer prayer;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean selected;
    public final String lang;
    public final int changed;
    public final int defaults;

    public PrayerItemLambda(Prayer prayer, Function0 onClick, Modifier modifier, boolean selected, String lang, int changed, int defaults) {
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
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 forces the card to recompose instead of skipping; for example, a captured changed
        // of 8 becomes 9. The defaults mask goes through untouched.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        String lang = this.lang;
        int defaults = this.defaults;
        PrayerUiKt.prayerCard(prayer, onClick, modifier, selected, lang, composer, updatedFlags, defaults);
        return Unit.INSTANCE;
    }
}
