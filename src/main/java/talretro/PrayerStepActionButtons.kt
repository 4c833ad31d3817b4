/*
 * Builds the two click handlers of a prayer step bar and remembers them, so recompositions reuse
 * the same action objects. The main button's TtsPlaybackAction and its StepButtonLabel share
 * loadFlag, stateHolder and stateHolder2, so the label follows the progress that the action works
 * on.
 */
package talretro

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui2.SetFlagAction
import components.StepButtonLabel
import app.ui2.TtsPlaybackAction
import kotlinx.coroutines.CoroutineScope
import app.data.remote.PrayerRemoteSource
import theme.AppColors

// Content of the prayer step action bar: a restart text button and a filled main action button.
@Composable
internal fun RowScope.PrayerStepActionButtons(
    scope: CoroutineScope,
    viewModel: PrayerViewModel,
    prayerId: String,
    flagState: MutableState<Boolean>,
    remoteSource: PrayerRemoteSource,
    loadFlag: MutableState<Set<Int>>,
    stateHolder: MutableIntState,
    stateHolder2: MutableState<String?>
) {
    // remember has no keys here, so the action keeps the first flagState it was given for as long
    // as this composable stays in the composition.
    val onRestartClick = remember { SetFlagAction(flagState, 12) }
    TextButton(
        onClick = onRestartClick,
        colors = ButtonDefaults.textButtonColors(contentColor = AppColors.accent),
        content = RestartButton
    )
    // Only scope, viewModel and prayerId are keys; a new remoteSource or new state holders passed
    // in later do not rebuild the action.
    val ttsAction = remember(scope, viewModel, prayerId) {
        TtsPlaybackAction(
            scope,
            viewModel,
            remoteSource,
            prayerId,
            loadFlag,
            stateHolder,
            stateHolder2
        )
    }
    Button(
        onClick = ttsAction,
        shape = RoundedCornerShape(12),
        colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent, contentColor = AppColors.onAccent),
        content = { StepButtonLabel(viewModel, loadFlag) }
    )
}
