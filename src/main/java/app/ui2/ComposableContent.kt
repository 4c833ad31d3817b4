/*
 * Provides one composable body chosen by variant: a tab item's icon, its label text, or the
 * activity's whole themed main screen fed with live connectivity.
 */
package app.ui2

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.main.MainScreenContent
import app.network.ConnectivityFlowProducer
import app.theme.AppTheme
import com.velnefen.app.MainActivity
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class ComposableContent(
    @JvmField val variant: Int,
    @JvmField val payload: Any?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (variant) {
            0 -> {
                val item = payload as TabBarItem
                // The label doubles as the icon's content description.
                Icon(item.icon, item.label)
            }
            1 -> Text(
                text = (payload as TabBarItem).label,
                style = MaterialTheme.typography.labelMedium
            )
            else -> {
                val activity = payload as MainActivity
                // distinctUntilChanged keeps repeated equal connectivity values from recomposing.
                // The state reads true until the flow first emits, so the screen starts out
                // treated as online.
                val isConnected = callbackFlow(ConnectivityFlowProducer(activity, null))
                    .distinctUntilChanged()
                    .collectAsState(initial = true)
                AppTheme(content = MainScreenContent(activity, 0, isConnected))
            }
        }
    }
}
