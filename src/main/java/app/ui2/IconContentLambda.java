/*
 * Composable content lambda that draws one of three things chosen by kind, each driven by the
 * captured flag. Kind 0 shows one of two vector icons, each built the first time it is needed and
 * kept in a static field so later compositions reuse it. Kind 1 shows one of two star strings in
 * the theme's headline-small style with the accent color. Any other kind runs animatedSlide with
 * the flag inverted. Every branch first checks whether Compose may skip the group, and every
 * branch returns Unit.
 */
package app.ui2;

import G.U1;
import androidx.compose.material3.Typography;
import G.W1_2;

import java.util.ArrayList;

import theme.AppColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathNode;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconContentLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final boolean flag;

    public IconContentLambda(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        kotlin.Unit unit = Unit.INSTANCE;
        boolean flag = this.flag;
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    // Bits 0 and 1 of the changed value equal to 2 mean the inputs did not change;
                    // if the composer is also skipping, the whole group is skipped. For example,
                    // changed 6 gives 6 & 3 = 2 and may skip, while 3 gives 3 and always draws.
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        ImageVector icon;
                        if (flag) {
                            // Pause icon, built once and cached.
                            icon = a.a_2.a_3;
                            // A null field means this icon has not been built yet in this process,
                            // so the path is constructed only on that first pass.
                            if (icon == null) {
                                j0.e_2 builder = new j0.e_2("Filled.Pause", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                                int fillType = j0.G_2.a;
                                d0.P_2 fill = new d0.P_2(d0.t_2.b);
                                B2.S_2 path = new B2.S_2(4, (byte) 0);
                                path.q(6.0F, 19.0F);
                                path.n(4.0F);
                                path.o(10.0F, 5.0F);
                                path.o(6.0F, 5.0F);
                                path.t(14.0F);
                                path.i();
                                path.q(14.0F, 5.0F);
                                path.t(14.0F);
                                path.n(4.0F);
                                path.o(18.0F, 5.0F);
                                path.n(-4.0F);
                                path.i();
                                j0.e_2.a(builder, path.l, fill);
                                icon = builder.b();
                                // Storing the built vector in the static field lets every later
                                // composition skip the path construction above.
                                a.a_2.a_3 = icon;
                            }
                        } else {
                            // Play icon, built once and cached.
                            icon = c4.a_2.m;
                            if (icon == null) {
                                j0.e_2 builder = new j0.e_2("Filled.PlayArrow", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                                int fillType = j0.G_2.a;
                                d0.P_2 fill = new d0.P_2(d0.t_2.b);
                                // Built the same way as the other icon, but the nodes are listed
                                // directly as PathNode values; 32 is only the list's starting
                                // capacity.
                                ArrayList nodes = new ArrayList<>(32);
                                nodes.add(new PathNode.MoveTo(8.0F, 5.0F));
                                nodes.add(new PathNode.RelativeVerticalTo(14.0F));
                                nodes.add(new PathNode.RelativeLineTo(11.0F, -7.0F));
                                nodes.add(PathNode.Close.INSTANCE);
                                j0.e_2.a(builder, nodes, fill);
                                icon = builder.b();
                                c4.a_2.m = icon;
                            }
                        }
                        G.e0_2.b(icon, null, null, 0L, composer, 48, 12);
                    }
                    return unit;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // flag picks which of the two star strings is shown.
                        String star = flag ? "\u2b50" : "\u2606";
                        // The style is read from the Typography provided to the composition, so it
                        // follows the current theme.
                        TextStyle textStyle = ((Typography) composer.consume(W1_2.a)).getHeadlineSmall();
                        U1.b(star, null, app.theme.AppColors.accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer,
                                384, 0, 65530);
                    }
                    return unit;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The flag is inverted before it reaches animatedSlide, so a true flag
                        // passes false.
                        PrayerUiKt.animatedSlide(0, composer, !flag);
                    }
                    return unit;
                }
        }
    }
}
