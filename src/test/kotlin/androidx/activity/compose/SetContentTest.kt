package androidx.activity.compose

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A small screen for the host stand-ins; the launcher can show it too. */
class HostActivity : ComponentActivity() {
    var clicks = 0
    var lifecycleState: Lifecycle.State? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            var count by remember { mutableIntStateOf(0) }
            var text by remember { mutableStateOf("") }
            lifecycleState = LocalLifecycleOwner.current.lifecycle.currentStateFlow.collectAsState().value
            Column {
                Image(painterResource(2131034218), contentDescription = null, modifier = Modifier.size(100.dp))
                Text(LocalContext.current.packageName)
                Button(onClick = { clicks = ++count }) { Text("Pulsado $count") }
                BasicTextField(text, { text = it })
            }
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class SetContentTest {
    @Test
    fun logoDrawsAndClicksReachTheActivityContent() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val logo = activity.settle().toComposeImageBitmap().toPixelMap()
        val centre = logo[100, 100]
        assertTrue("logo pixel $centre", centre.blue > 0.5f && centre.red < 0.3f)
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycleState)
        val scene = activity.scene!!
        // The button lies below the logo (200 px) and the package name line.
        scene.sendPointerEvent(PointerEventType.Press, Offset(60f, 300f))
        scene.sendPointerEvent(PointerEventType.Release, Offset(60f, 300f))
        activity.settle()
        assertEquals(1, activity.clicks)
    }
}
