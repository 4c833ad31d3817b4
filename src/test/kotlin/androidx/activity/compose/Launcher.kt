// Not a test: the start command's launcher. Surefire runs it only when named (see README):
//   mvn test -Dtest=Launcher -Dsurefire.timeout=0
// It shows the app icon as the starting window, starts the Supabase stand-in, builds MainActivity with Robolectric and shows its setContent scene in a window at phone size (the
// scene's 2x pixels drawn at half size), forwarding mouse (as touch) and keys to the scene, running the main
// looper with Robolectric's clock following the real one, until the window closes. As the phone does, it
// delivers the links the app is sent (ACTION_VIEW intents that resolve to the activity) to the running
// activity; Escape is the back button and F8 turns the network off and on (airplane mode).
package androidx.activity.compose

import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.toAwtImage
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerType
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import com.velnefen.app.MainActivity
import supabase.backend.SupabaseStandIn
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.RenderingHints
import java.awt.event.KeyAdapter
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import java.awt.event.MouseWheelEvent
import java.awt.event.WindowAdapter
import java.awt.event.WindowEvent
import java.awt.image.BufferedImage
import java.util.concurrent.ConcurrentLinkedQueue
import javax.imageio.ImageIO
import javax.swing.JFrame
import javax.swing.JPanel
import javax.swing.SwingUtilities

/**
 * Runs under Robolectric so the Android classes MainActivity needs exist on a desktop JVM; JUnit
 * serves only as the way to start it.
 */
@RunWith(RobolectricTestRunner::class)
class Launcher {
    /**
     * Set in the constructor, which runs before launch, so AWT is not headless when the window is
     * built.
     */
    init {
        System.setProperty("java.awt.headless", "false") // Robolectric's runner sets it to true
    }

    /**
     * Written by the loop thread and read by paint on the Swing event thread, hence volatile;
     * paintComponent draws nothing while it is null.
     */
    @Volatile private var frame: BufferedImage? = null
    @Volatile private var open = true
    /**
     * Swing listeners never touch the scene: they queue actions here, and the loop runs them in
     * arrival order on its own thread, so all Compose and activity work stays on one thread.
     */
    private val input = ConcurrentLinkedQueue<(ImageComposeScene) -> Unit>()
    private lateinit var activity: MainActivity
    /**
     * Changed only by actions the loop runs; savedNetwork is the network to restore when the
     * network comes back.
     */
    private var offline = false
    private var savedNetwork: NetworkInfo? = null

    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        // As Android's starting window does, the app's icon shows while the activity is being created.
        frame = BufferedImage(720, 1520, BufferedImage.TYPE_INT_RGB).also { splash ->
            val icon = ImageIO.read(app.resources.openRawResource(app.applicationInfo.icon))
            splash.createGraphics().run { color = java.awt.Color.WHITE; fillRect(0, 0, 720, 1520); drawImage(icon, 200, 600, 320, 320, null) }
        }
        // invokeAndWait returns only once the window is showing, so the splash stays visible
        // through the slow activity setup that follows.
        SwingUtilities.invokeAndWait(::showWindow)
        SupabaseStandIn.start(app)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        val start = System.currentTimeMillis()
        var clockMs = 0L
        while (open) {
            val scene = activity.scene ?: error("MainActivity did not call setContent")
            // Drains every queued input before rendering; poll returns null once the queue is
            // empty, which ends the sequence.
            generateSequence { input.poll() }.forEach { it(scene) }
            // Takes at most one started intent per pass and delivers it through newIntent only if
            // it resolves to MainActivity; any other started intent is dropped.
            shadowOf(app).nextStartedActivity?.takeIf { app.packageManager.resolveActivity(it, 0)?.activityInfo?.name == MainActivity::class.java.name }
                ?.let(controller::newIntent)
            // For example, if the last pass was at 1000 ms and this one is at 1033 ms, the scene
            // advances 33 ms, so animations keep real-time pace.
            val nowMs = System.currentTimeMillis() - start
            frame = activity.renderFrame(nowMs - clockMs).toComposeImageBitmap().toAwtImage()
            clockMs = nowMs
            panel.repaint()
            Thread.sleep(16)
        }
        // After the window closes, the activity is paused, stopped and destroyed in lifecycle
        // order.
        controller.pause().stop().destroy()
    }

    private val panel = object : JPanel() {
        override fun paintComponent(g: Graphics) {
            super.paintComponent(g)
            (g as Graphics2D).setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR)
            // The image is scaled to the panel's current size, so at the preferred 360x760 the
            // 720x1520 frame is drawn at half size.
            g.drawImage(frame ?: return, 0, 0, width, height, null)
        }
    }

    /** Airplane mode on or off: the default network is lost or comes back, and the app's callbacks hear it. */
    private fun toggleNetwork() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        offline = !offline
        // The current network is saved on the way down so that the same one is restored on the way
        // up.
        @Suppress("DEPRECATION") if (offline) savedNetwork = manager.activeNetworkInfo
        shadowOf(manager).setActiveNetworkInfo(if (offline) null else savedNetwork)
        // Built the same way on every toggle, so lost and available refer to the same network.
        val network = ShadowNetwork.newInstance(1)
        shadowOf(manager).networkCallbacks.forEach { if (offline) it.onLost(network) else it.onAvailable(network) }
    }

    private fun showWindow() {
        val pointer = object : MouseAdapter() {
            fun send(e: MouseEvent, type: PointerEventType) {
                // Maps window pixels to scene pixels: a 720-pixel frame in a 360-pixel panel gives
                // a scale of 2, so a click at (100, 50) reaches the scene at (200, 100).
                val scale = (frame?.width ?: 0).toFloat() / panel.width
                val at = Offset(e.x * scale, e.y * scale)
                val scroll = if (e is MouseWheelEvent) Offset(0f, e.preciseWheelRotation.toFloat()) else Offset.Zero
                // Wheel events go as mouse events and all others as touch, so presses and drags
                // act like a finger; the lambda runs later on the loop thread.
                input += { it.sendPointerEvent(type, at, scrollDelta = scroll, type = if (e is MouseWheelEvent) PointerType.Mouse else PointerType.Touch) }
            }
            override fun mousePressed(e: MouseEvent) = send(e, PointerEventType.Press)
            // mouseDragged fires only while a button is held, so moves are sent only during a
            // press, as with touch.
            override fun mouseDragged(e: MouseEvent) = send(e, PointerEventType.Move)
            override fun mouseReleased(e: MouseEvent) = send(e, PointerEventType.Release)
            override fun mouseWheelMoved(e: MouseWheelEvent) = send(e, PointerEventType.Scroll)
        }
        panel.addMouseListener(pointer)
        panel.addMouseMotionListener(pointer)
        panel.addMouseWheelListener(pointer)
        // Focusable so the panel receives key events; focus is requested only after the window is
        // visible.
        panel.isFocusable = true
        panel.addKeyListener(object : KeyAdapter() {
            @OptIn(InternalComposeUiApi::class) // the AWT-to-Compose key conversion is internal
            fun send(e: java.awt.event.KeyEvent, type: KeyEventType) {
                val key = KeyEvent(Key(e.keyCode, e.keyLocation), type, e.keyChar.code, e.isControlDown, e.isMetaDown, e.isAltDown, e.isShiftDown, e)
                input += { it.sendKeyEvent(key) }
            }
            // Escape and F8 are taken over and never reach the scene, while every other key is
            // passed on.
            override fun keyPressed(e: java.awt.event.KeyEvent) = when (e.keyCode) {
                java.awt.event.KeyEvent.VK_ESCAPE -> input += { @Suppress("DEPRECATION") activity.onBackPressed() }
                java.awt.event.KeyEvent.VK_F8 -> input += { toggleNetwork() }
                else -> send(e, KeyEventType.KeyDown)
            }
            override fun keyReleased(e: java.awt.event.KeyEvent) = send(e, KeyEventType.KeyUp)
            override fun keyTyped(e: java.awt.event.KeyEvent) = send(e, KeyEventType.Unknown)
        })
        panel.preferredSize = java.awt.Dimension(360, 760)
        JFrame("Faro Comunitario").apply {
            // Disposing rather than exiting lets windowClosed fire and the loop end normally, so
            // the activity's teardown still runs.
            defaultCloseOperation = JFrame.DISPOSE_ON_CLOSE
            addWindowListener(object : WindowAdapter() {
                override fun windowClosed(e: WindowEvent) { open = false }
            })
            contentPane.add(panel)
            pack()
            isVisible = true
        }
        panel.requestFocusInWindow()
    }
}
