/*
 * Reports the device's online state into a callbackFlow. It sends the current state first, then
 * registers a default-network callback whose events send true or false, and it keeps the callback
 * registered until the flow's collector goes away.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.velnefen.app.MainActivity
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlin.coroutines.Continuation

/**
 * Body of the connectivity callbackFlow: sends whether the device is online now, then on every
 * change of the default network, until the flow is closed.
 */
class ConnectivityFlowProducer(
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (ProducerScope<Boolean>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Boolean>) {
        val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The system calls these methods on its own thread, so they send with trySend, which never
        // suspends; a send to a full or closed channel is dropped.
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                scope.trySend(true)
            }

            override fun onLost(network: Network) {
                scope.trySend(false)
            }
        }
        // The initial value is sent before registering, so collectors get a state even if no
        // network event ever fires.
        @Suppress("DEPRECATION")
        scope.trySend(manager.activeNetworkInfo?.isConnected == true)
        manager.registerDefaultNetworkCallback(callback)
        // Suspends until the flow is cancelled or closed, then unregisters so the callback stops
        // firing.
        scope.awaitClose { manager.unregisterNetworkCallback(callback) }
    }
}
