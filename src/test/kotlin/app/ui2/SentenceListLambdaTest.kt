/*
 * Checks that SentenceListLambda builds the content of a Material 3 NavigationBar from a list of
 * TabBarItem. Each tab shows its label, only the tab whose route matches the current route is
 * selected, and a click reports that tab's route. The lambda is composed inside AppTheme in an
 * ImageComposeScene and read back through the semantics tree.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Home
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Density
import app.theme.AppTheme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SentenceListLambdaTest {
    private fun SemanticsNode.flatten(): List<SemanticsNode> = listOf(this) + children.flatMap { it.flatten() }

    @Test
    fun bottomTabsShowTheirLabelsSelectTheCurrentRouteAndReportClicks() {
        val tabs = listOf(
            TabBarItem("main", "Inicio", Icons.Filled.Home),
            TabBarItem("favorites", "Favoritos", Icons.Filled.Favorite)
        )
        val clicked = mutableListOf<Any?>()
        val onItemClick: (String) -> Unit = { clicked += it }
        // Density 1 makes one dp equal one pixel in the 480 by 160 scene.
        val scene = ImageComposeScene(480, 160, Density(1f)) {
            AppTheme {
                val colors = NavigationBarItemDefaults.colors()
                @Suppress("UNCHECKED_CAST")
                NavigationBar(content = SentenceListLambda(tabs, "favorites", onItemClick, colors) as @Composable RowScope.() -> Unit)
            }
        }
        try {
            scene.render()
            val tabNodes = scene.semanticsOwners.single().rootSemanticsNode.flatten()
                .filter { it.config.getOrNull(SemanticsProperties.Selected) != null }
            assertEquals(listOf("Inicio", "Favoritos"), tabNodes.map { it.config[SemanticsProperties.Text].joinToString() })
            assertEquals(listOf(false, true), tabNodes.map { it.config[SemanticsProperties.Selected] })

            val center = tabNodes[0].boundsInRoot.center
            scene.sendPointerEvent(PointerEventType.Press, center)
            scene.sendPointerEvent(PointerEventType.Release, center)
            scene.render()
            // The click on "Inicio" reports the route "main", not the label.
            assertEquals(listOf<Any?>("main"), clicked)
        } finally {
            // The scene is closed in finally, so a failed assertion does not leave it open.
            scene.close()
        }
    }
}
