/*
 * Supplies four category entries and a composable that shows a picker dialog for them. Each
 * private icon getter returns a vector image cached in a static field on another class. On first
 * use it builds the image from a named 24-unit builder and one or more filled paths. The
 * categories list reads all four getters while the object initializes, so the images are built as
 * soon as CategoryOptions is first touched. categoryPicker works out change flags for its three
 * parameters, may skip, emits the dialog only while visible, and on each path records a restart
 * object in the composer's scope.
 */
package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.window.DialogProperties

object CategoryOptions {

    // Each icon is built once and cached in its shared static field.
    private val novenas: ImageVector
        get() {
            // A non-null cached image is returned at once without rebuilding.
            val current = a.a_2.c
            if (current != null) return current

            // The builder receives the icon name and four 24 values; the remaining arguments are
            // passed to j0.e_2 unchanged.
            val builder = j0.e_2("Outlined.CalendarMonth", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fillType = j0.G_2.a
            val color = d0.t_2.b
            val fill = d0.P_2(color)
            // A fresh B2.S_2 collects the path commands. path.l is read only after the last i()
            // and passed with fill to j0.e_2.a, so commands added after that call would not reach
            // the image.
            val path = B2.S_2(4, 0.toByte())
            path.q(19.0f, 4.0f)
            path.n(-1.0f)
            path.s(2.0f)
            path.n(-2.0f)
            path.t(2.0f)
            path.m(8.0f)
            path.s(2.0f)
            path.m(6.0f)
            path.t(2.0f)
            path.m(5.0f)
            path.j(3.89f, 4.0f, 3.01f, 4.9f, 3.01f, 6.0f)
            path.o(3.0f, 20.0f)
            path.k(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
            path.n(14.0f)
            path.k(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            path.s(6.0f)
            path.j(21.0f, 4.9f, 20.1f, 4.0f, 19.0f, 4.0f)
            path.i()
            path.q(19.0f, 20.0f)
            path.m(5.0f)
            path.s(10.0f)
            path.n(14.0f)
            path.s(20.0f)
            path.i()
            path.q(19.0f, 8.0f)
            path.m(5.0f)
            path.s(6.0f)
            path.n(14.0f)
            path.s(8.0f)
            path.i()
            path.q(9.0f, 14.0f)
            path.m(7.0f)
            path.t(-2.0f)
            path.n(2.0f)
            path.s(14.0f)
            path.i()
            path.q(13.0f, 14.0f)
            path.n(-2.0f)
            path.t(-2.0f)
            path.n(2.0f)
            path.s(14.0f)
            path.i()
            path.q(17.0f, 14.0f)
            path.n(-2.0f)
            path.t(-2.0f)
            path.n(2.0f)
            path.s(14.0f)
            path.i()
            path.q(9.0f, 18.0f)
            path.m(7.0f)
            path.t(-2.0f)
            path.n(2.0f)
            path.s(18.0f)
            path.i()
            path.q(13.0f, 18.0f)
            path.n(-2.0f)
            path.t(-2.0f)
            path.n(2.0f)
            path.s(18.0f)
            path.i()
            path.q(17.0f, 18.0f)
            path.n(-2.0f)
            path.t(-2.0f)
            path.n(2.0f)
            path.s(18.0f)
            path.i()
            j0.e_2.a(builder, path.l, fill)
            // builder.b() runs only after every path has been added.
            val built = builder.b()

            // The result is stored before it is returned, which is what lets later calls take the
            // early return.
            a.a_2.c = built
            return built
        }

    /**
     * Same cache-then-build pattern as novenas, using android.support.v4.media.session.b_2.d as
     * its cache slot and a single path.
     */
    private val treintenas: ImageVector
        get() {
            val current = android.support.v4.media.session.b_2.d
            if (current != null) return current

            val builder = j0.e_2("Outlined.DateRange", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fillType = j0.G_2.a
            val color = d0.t_2.b
            val fill = d0.P_2(color)
            val path = B2.S_2(4, 0.toByte())
            path.q(7.0f, 11.0f)
            path.n(2.0f)
            path.t(2.0f)
            path.o(7.0f, 13.0f)
            path.t(-2.0f)
            path.i()
            path.q(21.0f, 6.0f)
            path.t(14.0f)
            path.k(0.0f, 1.1f, -0.9f, 2.0f, -2.0f, 2.0f)
            path.o(5.0f, 22.0f)
            path.k(-1.11f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
            path.p(0.01f, -14.0f)
            path.k(0.0f, -1.1f, 0.88f, -2.0f, 1.99f, -2.0f)
            path.n(1.0f)
            path.o(6.0f, 2.0f)
            path.n(2.0f)
            path.t(2.0f)
            path.n(8.0f)
            path.o(16.0f, 2.0f)
            path.n(2.0f)
            path.t(2.0f)
            path.n(1.0f)
            path.k(1.1f, 0.0f, 2.0f, 0.9f, 2.0f, 2.0f)
            path.i()
            path.q(5.0f, 8.0f)
            path.n(14.0f)
            path.o(19.0f, 6.0f)
            path.o(5.0f, 6.0f)
            path.t(2.0f)
            path.i()
            path.q(19.0f, 20.0f)
            path.o(19.0f, 10.0f)
            path.o(5.0f, 10.0f)
            path.t(10.0f)
            path.n(14.0f)
            path.i()
            path.q(15.0f, 13.0f)
            path.n(2.0f)
            path.t(-2.0f)
            path.n(-2.0f)
            path.t(2.0f)
            path.i()
            path.q(11.0f, 13.0f)
            path.n(2.0f)
            path.t(-2.0f)
            path.n(-2.0f)
            path.t(2.0f)
            path.i()
            j0.e_2.a(builder, path.l, fill)
            val built = builder.b()

            android.support.v4.media.session.b_2.d = built
            return built
        }

    /**
     * Same pattern again, cached in c4.a_2.n and built from one path.
     */
    private val rosary: ImageVector
        get() {
            val current = c4.a_2.n
            if (current != null) return current

            val builder = j0.e_2("Outlined.FavoriteBorder", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fillType = j0.G_2.a
            val color = d0.t_2.b
            val fill = d0.P_2(color)
            val path = B2.S_2(4, 0.toByte())
            path.q(16.5f, 3.0f)
            path.k(-1.74f, 0.0f, -3.41f, 0.81f, -4.5f, 2.09f)
            path.j(10.91f, 3.81f, 9.24f, 3.0f, 7.5f, 3.0f)
            path.j(4.42f, 3.0f, 2.0f, 5.42f, 2.0f, 8.5f)
            path.k(0.0f, 3.78f, 3.4f, 6.86f, 8.55f, 11.54f)
            path.o(12.0f, 21.35f)
            path.p(1.45f, -1.32f)
            path.j(18.6f, 15.36f, 22.0f, 12.28f, 22.0f, 8.5f)
            path.j(22.0f, 5.42f, 19.58f, 3.0f, 16.5f, 3.0f)
            path.i()
            path.q(12.1f, 18.55f)
            path.p(-0.1f, 0.1f)
            path.p(-0.1f, -0.1f)
            path.j(7.14f, 14.24f, 4.0f, 11.39f, 4.0f, 8.5f)
            path.j(4.0f, 6.5f, 5.5f, 5.0f, 7.5f, 5.0f)
            path.k(1.54f, 0.0f, 3.04f, 0.99f, 3.57f, 2.36f)
            path.n(1.87f)
            path.j(13.46f, 5.99f, 14.96f, 5.0f, 16.5f, 5.0f)
            path.k(2.0f, 0.0f, 3.5f, 1.5f, 3.5f, 3.5f)
            path.k(0.0f, 2.89f, -3.14f, 5.74f, -7.9f, 10.05f)
            path.i()
            j0.e_2.a(builder, path.l, fill)
            val built = builder.b()

            c4.a_2.n = built
            return built
        }

    /**
     * Unlike the other three getters, this one adds three separate paths. Each has its own fill of
     * the same color and its own j0.e_2.a call before builder.b().
     */
    private val christmas: ImageVector
        get() {
            val current = n0.c_2.f
            if (current != null) return current

            val builder = j0.e_2("Outlined.AutoAwesome", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fillType = j0.G_2.a
            val color = d0.t_2.b
            val fill = d0.P_2(color)
            val path = B2.S_2(4, 0.toByte())
            path.q(19.0f, 9.0f)
            path.p(1.25f, -2.75f)
            path.p(2.75f, -1.25f)
            path.p(-2.75f, -1.25f)
            path.p(-1.25f, -2.75f)
            path.p(-1.25f, 2.75f)
            path.p(-2.75f, 1.25f)
            path.p(2.75f, 1.25f)
            path.i()
            j0.e_2.a(builder, path.l, fill)
            val fill1 = d0.P_2(color)
            val path1 = B2.S_2(4, 0.toByte())
            path1.q(19.0f, 15.0f)
            path1.p(-1.25f, 2.75f)
            path1.p(-2.75f, 1.25f)
            path1.p(2.75f, 1.25f)
            path1.p(1.25f, 2.75f)
            path1.p(1.25f, -2.75f)
            path1.p(2.75f, -1.25f)
            path1.p(-2.75f, -1.25f)
            path1.i()
            j0.e_2.a(builder, path1.l, fill1)
            val fill2 = d0.P_2(color)
            val path2 = B2.S_2(4, 0.toByte())
            path2.q(11.5f, 9.5f)
            path2.o(9.0f, 4.0f)
            path2.o(6.5f, 9.5f)
            path2.o(1.0f, 12.0f)
            path2.p(5.5f, 2.5f)
            path2.o(9.0f, 20.0f)
            path2.p(2.5f, -5.5f)
            path2.o(17.0f, 12.0f)
            path2.o(11.5f, 9.5f)
            path2.i()
            path2.q(9.99f, 12.99f)
            path2.o(9.0f, 15.17f)
            path2.p(-0.99f, -2.18f)
            path2.o(5.83f, 12.0f)
            path2.p(2.18f, -0.99f)
            path2.o(9.0f, 8.83f)
            path2.p(0.99f, 2.18f)
            path2.o(12.17f, 12.0f)
            path2.o(9.99f, 12.99f)
            path2.i()
            j0.e_2.a(builder, path2.l, fill2)
            val built = builder.b()

            n0.c_2.f = built
            return built
        }

    /**
     * The list order is the order callers see: novenas, treintenas, rosary, christmas. Building it
     * calls all four getters during object initialization, so the icons already exist by the time
     * categoryPicker runs.
     */
    @JvmField
    val categories: List<CategoryOption> = listOf(
        CategoryOption("novenas", "Novenas", novenas),
        CategoryOption("treintenas", "Treintenas", treintenas),
        CategoryOption("rosary", "Rosario", rosary),
        CategoryOption("christmas", "Temporada", christmas)
    )

    @JvmStatic
    fun categoryPicker(
        visible: Boolean,
        onDismiss: () -> Any?,
        onCategory: Function1<*, *>,
        composer: Composer,
        changed: Int
    ) {
        // composer.S is called with a fixed key on entry. Every way out of the method then tries
        // to store exactly one CategoryPickerRestart in the current scope.
        composer.S(600296436)
        // Recompute the change flags of parameters the caller left unknown
        var dirty: Int
        // Bits 0x6 describe visible: when the caller left them zero, composer.g(visible) picks 4
        // or 2. The blocks below do the same with bits 0x30 and 0x180 for onDismiss and
        // onCategory, using composer.h.
        if ((changed and 6) == 0) {
            dirty = (if (composer.g(visible)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.h(onDismiss)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.h(onCategory)) 256 else 128)
        }
        // Skipping needs the 0x93 bits of dirty to equal 0x92 and composer.x() to be true. For
        // example, changed 0 with g and both h calls false gives 2|16|128 = 146, which matches. If
        // g returns true instead, dirty is 148, and 148 and 0x93 is 144, so the dialog path runs.
        if ((dirty and 0x93) == 146 && composer.x()) {
            composer.L()
        } else {
            // When hidden, the restart is recorded with last argument 0 and the method returns
            // early, so no dialog is emitted and the trailing registration is never reached.
            if (!visible) {
                val scope: ScopeUpdateScope? = composer.r()
                if (scope != null) {
                    // The restart keeps the caller's original changed value, not dirty.
                    scope.d = CategoryPickerRestart(visible, onDismiss, onCategory, changed, 0)
                }
                return
            }
            // The dialog gets onDismiss, default DialogProperties and content from S.f_2.b keyed
            // around CategoryPickerContent(1, …). The flag moves dirty's 0x70 bits down three
            // places and adds 0x1b0: with dirty 148, 148 shr 3 = 18, 18 and 0xe = 2, and 2 or
            // 0x1b0 = 434.
            P0.l_2.f(
                onDismiss,
                DialogProperties(),
                S.f_2.b(-866478915, CategoryPickerContent(1, onDismiss, onCategory), composer),
                composer,
                ((dirty shr 3) and 0xe) or 0x1b0
            )
        }
        // Reached after a skip or after the dialog; the last argument 1 distinguishes this
        // registration from the hidden-case one.
        val scope: ScopeUpdateScope? = composer.r()
        if (scope != null) {
            scope.d = CategoryPickerRestart(visible, onDismiss, onCategory, changed, 1)
        }
    }
}
