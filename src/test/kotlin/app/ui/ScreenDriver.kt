package app.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.renderFrame
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.data.remote.PrayerRemoteSource
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import supabase.SupabaseClientHolder
import supabase.backend.SupabaseStandIn

/** Shows a screen (or the app's activity) in Robolectric against the Supabase stand-in; reads its text and clicks it. */
class ScreenDriver(val activity: ComponentActivity) {
    /**
     * Builds a bare activity and sets the composable as its content, so one screen can be tested
     * alone.
     */
    constructor(content: @Composable () -> Unit) :
        this(Robolectric.buildActivity(ComponentActivity::class.java).setup().get().apply { setContent(content) })

    /**
     * Depth-first with each parent before its children, so texts() keeps the tree's order.
     */
    private fun SemanticsNode.flatten(): List<SemanticsNode> = listOf(this) + children.flatMap { it.flatten() }

    /**
     * Reads every semantics owner of the scene, not just the first, and throws if no scene was
     * set.
     */
    private fun nodes() = activity.scene!!.semanticsOwners.flatMap { it.rootSemanticsNode.flatten() }

    /**
     * A node without a Text property contributes nothing.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    fun texts(): List<String> = nodes().flatMap { it.texts() }

    /** Renders frames until [done] holds (the stand-in answers on other threads), at most 10 s. */
    fun waitFor(what: String, done: () -> Boolean) {
        // The deadline uses wall-clock time because each frame moves Robolectric's clock only 16
        // ms, which says nothing about how long other threads have really run.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            activity.renderFrame()
            if (done()) return
            // On timeout the message lists what is on screen, to show what appeared instead.
            check(System.currentTimeMillis() < end) { "no $what; on screen: ${texts()}" }
            Thread.sleep(15)
        }
    }

    /**
     * Passes once all the given texts are on screen together, in any order.
     */
    fun waitForText(vararg text: String) = waitFor(text.joinToString()) { texts().containsAll(text.toList()) }

    private fun tap(at: Offset) {
        // Frames first: a dialog closed just before keeps taking the pointer until it has left the scene.
        repeat(10) { activity.renderFrame() }
        // A press and a release at the same point make a tap.
        activity.scene!!.sendPointerEvent(PointerEventType.Press, at)
        activity.scene!!.sendPointerEvent(PointerEventType.Release, at)
        activity.renderFrame()
    }

    /**
     * The last match in tree order is taken when several nodes share the text, and no match at all
     * throws.
     */
    fun click(text: String) = tap(nodes().last { text in it.texts() }.boundsInRoot.center)

    private fun topButtons() = nodes().filter {
        // Untitled buttons whose top is above 150 pixels are taken as the top bar's icon buttons.
        it.config.getOrNull(SemanticsProperties.Role) == Role.Button && it.texts().isEmpty() && it.boundsInRoot.top < 150f
    }

    /** The top bar's heart: the button without text at the right of the bar, once the favourite state has loaded. */
    fun clickHeart() {
        waitFor("the heart") { topButtons().isNotEmpty() }
        // The rightmost of them is taken as the heart.
        tap(topButtons().maxBy { it.boundsInRoot.left }.boundsInRoot.center)
    }

    /** Pulls the list down with a finger from [from], far enough to refresh it. */
    fun pullDown(from: Offset) {
        val scene = activity.scene!!
        // A touch pointer makes the drag act like a finger.
        scene.sendPointerEvent(PointerEventType.Press, from, type = PointerType.Touch)
        for (step in 1..30) {
            activity.renderFrame()
            // Moves 30 pixels per frame, so 30 steps reach 900 pixels, the same point as the
            // release.
            scene.sendPointerEvent(PointerEventType.Move, from + Offset(0f, step * 30f), type = PointerType.Touch)
        }
        scene.sendPointerEvent(PointerEventType.Release, from + Offset(0f, 900f), type = PointerType.Touch)
        activity.renderFrame()
    }

    companion object {
        val source = PrayerRemoteSource()

        /** Starts the stand-in, waiting while another test run holds its port. */
        fun startBackend() {
            // Up to 60 tries two seconds apart, about two minutes in all, while another run holds
            // the port.
            for (attempt in 1..60) {
                try {
                    SupabaseStandIn.start(RuntimeEnvironment.getApplication())
                    break
                } catch (busy: java.net.BindException) {
                    Thread.sleep(2_000)
                }
            }
            // The client holder is initialised only after the backend start attempts.
            SupabaseClientHolder.init(RuntimeEnvironment.getApplication())
        }

        /**
         * Throws when no active prayer has the slug.
         */
        fun id(slug: String) = runBlocking { source.getPrayerBySlug(slug)!!.id }

        /** Runs [block] signed in as the seeded user; afterwards the rows of [tables] for [prayerId] are deleted. */
        fun signedIn(prayerId: String, vararg tables: String, block: () -> Unit) {
            val client = SupabaseClientHolder.client
            // Signs in as the seeded email user before the block runs.
            runBlocking { client.auth.signInWith(Email) { email = "maria@example.com"; password = "Rosario2024" } }
            try {
                block()
            } finally {
                runBlocking {
                    // Runs even when the block fails, deleting the prayer's rows from each named
                    // table and then signing out.
                    for (table in tables) client.postgrest.from(table).delete { filter { eq("prayer_id", prayerId) } }
                    client.auth.signOut()
                }
            }
        }
    }
}
