/*
 * Checks LifecycleDispatchObserver, whose first argument selects what it does with the host
 * activity's lifecycle events. Mode 1 forwards them to a NavController wrapper so back-stack
 * entries follow the host, and mode 0 sets a started flag on ComposableRouteLambda. The test then
 * checks the ViewLookup finders that walk up from the content view to the view tagged with its
 * owner.
 */
package app.ui

import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import navigation.NavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LifecycleDispatchObserverTest {
    @Test
    fun hostLifecycleMovesEntriesAndRouteFlagAndViewTreeFindsTheActivity() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java)
        val activity = host.get()
        val nav = NavHostController().apply { navigatorProvider.addNavigator(ComposeNavigator()) }
        val route = ComposableRouteLambda()
        activity.lifecycle.addObserver(LifecycleDispatchObserver(1, NavController(nav)))
        activity.lifecycle.addObserver(LifecycleDispatchObserver(0, route))

        host.create() // before the graph is set
        nav.graph = nav.createGraph("a") { composable("a") {} }
        // The entry appears only after the host is created, and it must still follow the host from
        // there.
        val entry = nav.currentBackStackEntry!!
        host.start()
        // Starting the host brings the entry to STARTED and sets route.started.
        assertEquals(Lifecycle.State.STARTED, entry.lifecycle.currentState)
        assertTrue(route.started)
        host.stop()
        // Stopping moves the entry back to CREATED and clears the flag.
        assertEquals(Lifecycle.State.CREATED, entry.lifecycle.currentState)
        assertFalse(route.started)

        activity.setContent {}
        val child = activity.findViewById<View>(android.R.id.content)!!
        // The content view itself carries no tag.
        assertNull(ViewLookup.taggedFinder(child))
        // Walks the parents with parentFinder until a view answers taggedFinder, and that answer
        // must be the activity.
        val owner = generateSequence(child) { ViewLookup.parentFinder(it) as View? }.firstNotNullOfOrNull { ViewLookup.taggedFinder(it) }
        assertSame(activity, owner)
        host.destroy()
    }
}
