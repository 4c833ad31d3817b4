/*
 * Two Compose screens for the rosary: a menu of mysteries and a step-by-step reader for one
 * prayer. MysteriesMenu keeps a remote source and three state holders, passes them to RosaryLoader
 * once, and shows the results through mysteriesList inside screenLayout. TalreTro keeps separate
 * holders for the prayer, its steps, the audio URL, the favorite flag and the loading flags, and
 * fills them through TalreTroLoader. It then shows one step at a time, chosen by a zero-based
 * position that the previous and next buttons move. Toggling the favorite runs
 * PrayerFavoriteToggler in the screen's coroutine scope, over the same holders.
 */
package app.prayer2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velnefen.app.data.model.Prayer
import com.velnefen.app.data.model.PrayerStep
import com.velnefen.app.data.model.PrayerType
import app.data.remote.PrayerRemoteSource
import app.theme.AccentColor
import app.theme.ButtonBackgroundColor
import app.theme.ButtonTextColor
import app.theme.MutedTextColor
import app.theme.ScreenBackgroundColor
import app.ui2.bottomActionBar
import app.ui2.captionText
import app.ui2.durationChip
import app.ui2.favoriteTopBar
import app.ui2.labeledText
import app.ui2.screenLayout
import app.ui2.textBody
import app.prayer2.TalreTroLoader
import app.prayer2.RosaryLoader
import app.prayer.PrayerFavoriteToggler
import kotlinx.coroutines.launch

/**
 * Mapa de slugs de misterios del rosario a los días en que se rezan.
 */
val mysteryNames = mapOf(
    "rosario-misterios-gozosos" to "Lunes y sábado",
    "rosario-misterios-dolorosos" to "Martes y viernes",
    "rosario-misterios-gloriosos" to "Miércoles y domingo",
    "rosario-misterios-luminosos" to "Jueves"
)

/**
 * Menú de misterios del rosario.
 *
 * @param onBack acción para volver atrás.
 * @param onSelect acción al seleccionar un misterio.
 */
@Composable
fun MysteriesMenu(
    onBack: () -> Unit,
    onSelect: (String) -> Unit
) {
    // Wrapped in remember, so recomposition reuses one source for as long as the menu stays in
    // composition.
    val service = remember { PrayerRemoteSource() }
    val rosariesState = remember { mutableStateOf<List<Prayer>>(emptyList()) }
    // The type is a star-projected Set, so this screen reads it without knowing its element type;
    // it starts as an empty set of strings.
    val detailsState = remember { mutableStateOf<Set<*>>(emptySet<String>()) }
    // Starts true, so mysteriesList is told it is loading on the first frame, before any load has
    // run.
    val loadingState = remember { mutableStateOf(true) }

    /** Carga los rosarios al abrir la pantalla. */
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the load runs once when the menu enters composition and is not
        // restarted on recomposition.
        RosaryLoader(service, rosariesState, detailsState, loadingState).load()
    }

    /**
     * Lista de rosarios.
     */
    screenLayout(
        title = "Santo Rosario",
        onBack = onBack,
        content = {
            mysteriesList(
                onSelect = onSelect,
                loadingState = loadingState.value,
                rosariesState = rosariesState,
                detailsState = detailsState
            )
        }
    )
}

/**
 * Pantalla de detalle de un misterio gozoso, doloroso, glorioso
 * o luminoso. Muestra el contenido paso a paso.
 *
 * @param prayerKey slug del misterio/oración.
 * @param onBack acción para volver atrás.
 */
@Composable
fun TalreTro(
    prayerKey: String?,
    onBack: () -> Unit
) {
    val service = remember { PrayerRemoteSource() }
    val prayerState = remember { mutableStateOf<Prayer?>(null) }
    val stepsState = remember { mutableStateOf<List<PrayerStep>>(emptyList()) }
    val audioUrlState = remember { mutableStateOf<String?>(null) }
    val favoriteState = remember { mutableStateOf(false) }
    val favoriteLoadingState = remember { mutableStateOf(false) }
    val loadingState = remember { mutableStateOf(true) }

    // Zero-based index into the step list; the progress label shows it plus one.
    val positionState = remember { mutableIntStateOf(0) }

    // Coroutines started from click handlers run in this scope and are cancelled when the screen
    // leaves composition.
    val scope = rememberCoroutineScope()
    // Disabled buttons keep the same background and switch only to the muted text color, so the
    // end buttons look dimmed rather than hidden.
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = ButtonBackgroundColor,
        contentColor = ButtonTextColor,
        disabledContainerColor = ButtonBackgroundColor,
        disabledContentColor = MutedTextColor
    )

    /** Carga la oración específica al abrir la pantalla. */
    LaunchedEffect(prayerKey) {
        // Keyed on prayerKey, so the loader runs again whenever the key changes; a null key is
        // passed on as an empty string.
        TalreTroLoader(
            loadingState = loadingState,
            repository = service,
            prayerKey = prayerKey ?: "",
            talreTroState = prayerState,
            prayerListHolder = stepsState,
            favoriteHolder = favoriteState,
            audioStateHolder = audioUrlState
        ).load()
    }

    /** Paso actual del detalle. */
    val allSteps = stepsState.value
    // getOrNull gives null while the list is empty or the index is out of range, so no step text
    // is built or drawn in those cases.
    val current = allSteps.getOrNull(positionState.intValue)

    /** Contenido del paso seleccionado. */
    var body = ""
    // Joins the title, the optional meditation and the content with blank lines. For example,
    // title A, no meditation and content B give "A\n\nB"; with meditation M they give
    // "A\n\nM\n\nB".
    if (current != null) {
        val bodyBuilder = StringBuilder()
        bodyBuilder.append(current.stepTitle)
        if (current.meditationText != null) {
            bodyBuilder.append("\n\n")
            bodyBuilder.append(current.meditationText)
        }
        bodyBuilder.append("\n\n")
        bodyBuilder.append(current.stepContent)
        body = bodyBuilder.toString()
    }

    // The screen stacks top to bottom: the top bar, a weighted middle area, and then, once loading
    // has finished, the navigation bar.
    Column(modifier = Modifier.fillMaxSize().background(ScreenBackgroundColor)) {
        // The favorite control is hidden while a toggle is in progress. The toggler object is
        // passed as the coroutine block and receives the same holders.
        favoriteTopBar(
            onBack = onBack,
            isFavorite = favoriteState.value,
            onToggleFavorite = {
                scope.launch(block = PrayerFavoriteToggler(favoriteLoadingState, prayerState, favoriteState, service))
            },
            showFavorite = !favoriteLoadingState.value,
            modifier = Modifier
        )

        // While loading, a placeholder takes the weighted space and the navigation bar is not
        // drawn; a word index of -1 is passed to textBody.
        if (loadingState.value) {
            textBody(
                content = "Cargando Rosario...",
                currentWordIndex = -1,
                modifier = Modifier.weight(1f)
            )
        } else {
            // weight(1f) takes the height left between the top bar and the navigation bar, and
            // scrolling lets long steps fit inside it.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 20.dp)
            ) {
                // The header (title, days, chip and introduction) appears only once a prayer is
                // present; the step counter and step text below are drawn either way.
                val prayerData = prayerState.value
                if (prayerData != null) {
                    Text(
                        text = prayerData.title,
                        modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.headlineLarge
                    )

                    /** Días en que se reza el misterio, si aplica. */
                    val mysteryName = mysteryNames[prayerData.slug]
                    // Only the four slugs in mysteryNames get a days label; any other prayer shows
                    // none.
                    if (mysteryName != null) {
                        Text(
                            text = mysteryName,
                            modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                            color = MutedTextColor,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }

                    /** Chip de duración. */
                    val durationLabel = when (prayerData.prayerType) {
                        // The when is used as a value over an enum, so it must be exhaustive, and
                        // a new PrayerType will not compile until it gets a label here.
                        PrayerType.ROSARY -> "Rosario"
                        PrayerType.NOVENA -> "9 días"
                        PrayerType.TREINTENA -> "30 días"
                        PrayerType.SEASONAL -> "Temporada"
                        PrayerType.GUIDED -> "Guiado"
                        PrayerType.SIMPLE -> "Oración"
                    }
                    durationChip(
                        durationMinutes = prayerData.estimatedDurationMinutes,
                        typeLabel = durationLabel,
                        modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 8.dp)
                    )

                    /** Introducción. */
                    val introduction = prayerData.introduction
                    // The spacer and caption appear only when the prayer has an introduction.
                    if (introduction != null) {
                        Spacer(modifier = Modifier.height(12.dp))
                        captionText(text = introduction)
                    }
                }

                /** Indicador de progreso de pasos. */
                val total = allSteps.size
                Text(
                    text = "Paso ${positionState.intValue + 1} de $total",
                    modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                    color = AccentColor,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleSmall
                )

                /** Contenido del paso. */
                if (current != null) {
                    // The last argument joins the prayer id and the position; for example, id 7 at
                    // position 2 gives "7-2", and a missing prayer gives "null-2".
                    labeledText(
                        audioUrlState.value,
                        body,
                        Modifier,
                        "${prayerState.value?.id}-${positionState.intValue}"
                    )
                }

                Spacer(modifier = Modifier.height(16.dp))
            }

            /** Controles de navegación. */
            bottomActionBar {
                // SpaceBetween places the previous button at the start and the next button at the
                // end.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // Enabled only above index 0, so this button can never move the position below
                    // zero.
                    Button(
                        onClick = { positionState.intValue = positionState.intValue - 1 },
                        enabled = positionState.intValue > 0,
                        colors = buttonColors
                    ) {
                        Text("Paso anterior")
                    }

                    // Enabled only below the last index. With 5 steps it works at positions 0 to
                    // 3, so the highest reachable position is 4. With no steps, size - 1 is -1 and
                    // the button stays disabled.
                    Button(
                        onClick = { positionState.intValue = positionState.intValue + 1 },
                        enabled = positionState.intValue < stepsState.value.size - 1,
                        colors = buttonColors
                    ) {
                        Text("Siguiente paso")
                    }
                }
            }
        }
    }
}
