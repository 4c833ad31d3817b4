/*
 * Compose UI for the prayer screens: splash, headers and top bars, dialogs, cards, the
 * word-highlighted text body, and the prayer player with its controls, followed by thin forwarding
 * functions under other names and signatures. prayerPlayer keeps its state in remembered Compose
 * states. It runs either an ExoPlayer for a URL or TextToSpeech with a simulated clock, and
 * reports the current word index through onWordIndex. labeledText feeds that index into TextBody,
 * which colours words through drawWord. Both sides split the text with the same splitWords, so the
 * indices match.
 */
@file:JvmName("PrayerUiKt")

package app.ui2

import android.os.SystemClock
import android.speech.tts.TextToSpeech
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Forward10
import androidx.compose.material.icons.filled.MenuBook
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Replay10
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.velnefen.app.data.model.Prayer
import kotlinx.coroutines.delay
import parsing.estimateDurationMs
import parsing.splitSpeechWords
import parsing.splitWords
import reader.WordKind
import theme.AppColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import highlight.WordStatus
import app.network.ConfigLambda

/**
 * Centred splash: the logo image, the app name in the primary colour and an indeterminate spinner,
 * all inside 32 dp of padding.
 */
@Composable
fun SplashScreen() {
    Box(
        modifier = Modifier.fillMaxSize().padding(32.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // App logo drawable
            Image(
                painter = painterResource(2131034218),
                contentDescription = null,
                modifier = Modifier.size(200.dp)
            )
            Spacer(Modifier.height(24.dp))
            Text(
                "Faro Comunitario",
                color = AppColors.primary,
                style = MaterialTheme.typography.headlineSmall
            )
            Spacer(Modifier.height(32.dp))
            CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
        }
    }
}

@JvmField
val playbackSpeeds = floatArrayOf(0.75f, 1.0f, 1.25f, 1.5f)
/**
 * The same four speeds rotated to start at 1.0x; audioSpeeds further down returns this array.
 */
val cycleSpeeds = floatArrayOf(1.0f, 1.25f, 1.5f, 0.75f)

/**
 * Maps elapsed time linearly onto word positions, as if every word took equal time. Example: 10
 * words, 2_500 of 10_000 ms gives floor(0.25 * 10) = 2. At the very end the fraction is 1 and
 * floor gives 10, so the result is clamped to the last index, 9. No words or no duration gives 0.
 */
fun wordIndexAt(total: Int, timeMs: Long, durationMs: Long): Int {
    if (total <= 0 || durationMs <= 0) return 0
    // Clamping first keeps negative times at word 0 and times past the end at the last word.
    val frac = (timeMs.toFloat() / durationMs.toFloat()).coerceIn(0f, 1f)
    // floor rather than rounding gives each word an equal slice: with 10 words over 10_000 ms,
    // word 3 covers 3_000 through 3_999 ms.
    val raw = kotlin.math.floor(frac * total).toInt()
    return raw.coerceIn(0, total - 1)
}

/**
 * Seek handler for speech mode. It clamps the target to the known duration, moves the position and
 * highlighted word, then either restarts speech from that word or only reports the index when
 * paused.
 */
fun handlePlaybackTick(
    words: List<String>,
    tts: TextToSpeech,
    onSpeak: (Int, Float) -> Unit,
    onWordIndex: (Int) -> Unit,
    audioDurationMs: MutableLongState,
    seekPositionMs: MutableLongState,
    wordIndex: MutableIntState,
    isPlaying: MutableState<Boolean>,
    speedIndex: MutableIntState,
    newPositionMs: Long
) {
    // The duration is at least 1 so the clamp range is never empty and wordIndexAt gets a positive
    // duration.
    val duration = audioDurationMs.longValue.coerceAtLeast(1L)
    // A rewind past the start lands on 0 and a skip past the end lands on the duration, e.g. 3_000
    // - 10_000 gives 0.
    val clamped = newPositionMs.coerceIn(0L, duration)
    // Position and index are written before any speech restart, so the slider and the highlight
    // move on this frame.
    seekPositionMs.longValue = clamped
    val newIdx = wordIndexAt(words.size, clamped, duration)
    wordIndex.intValue = newIdx
    if (isPlaying.value) {
        // Stops the current utterance so speech resumes from the new word and not from where it
        // was.
        tts.stop()
        // The current speed is reused, so the restarted utterance keeps the chosen rate.
        val speed = playbackSpeeds[speedIndex.intValue]
        // In prayerPlayer, onSpeak is speakFrom, which also resets the simulated clock to the new
        // word's share of the duration.
        onSpeak(newIdx, speed)
    } else {
        // A paused seek to the very end reports -1, which leaves every word unhighlighted.
        onWordIndex(if (clamped >= duration) -1 else newIdx)
    }
}

/**
 * Bottom padding for content above the system navigation bar: a 48 dp bar inset gives 64 dp.
 */
@Composable
fun bottomBarPadding(): PaddingValues {
    // Navigation bar inset plus a small margin
    val navigationBars = WindowInsets.navigationBars
    val density = LocalDensity.current
    // The inset is read in pixels and converted with the current density before the fixed 16 dp
    // margin is added.
    return PaddingValues(bottom = with(density) { navigationBars.getBottom(density).toDp() } + 16.dp)
}

/**
 * Whole seconds as m:ss with minutes not wrapped into hours: 65_500 ms gives "1:05", 3_725_000
 * gives "62:05", and negatives give "0:00".
 */
fun formatTime(ms: Long): String {
    // Integer division drops the remaining milliseconds, so 59_999 shows 0:59 rather than rounding
    // up to 1:00.
    val totalSeconds = (ms / 1000).coerceAtLeast(0)
    val minutes = (totalSeconds / 60)
    val seconds = (totalSeconds % 60)
    // %02d pads the seconds to two digits, so 5 seconds shows as 05.
    return "%d:%02d".format(minutes, seconds)
}

/**
 * Colours for the speed button. Enabled and disabled share the surfaceVariant container, so the
 * disabled state shows only as muted content.
 */
@Composable
fun rememberAudioColors(): ButtonColors {
    val c = AppColors
    return ButtonDefaults.buttonColors(
        containerColor = c.surfaceVariant,
        contentColor = c.onSurface,
        disabledContainerColor = c.surfaceVariant,
        disabledContentColor = c.muted
    )
}

/**
 * Kind changes animate size, color and scale over 300 ms instead of jumping.
 */
@Composable
fun drawWord(word: String, kind: WordKind, style: TextStyle) {
    // Sizes and colors follow the declaration order of WordKind
    val animSize by animateFloatAsState(
        targetValue = when (kind.ordinal) {
            // Targets are chosen by ordinal, so reordering WordKind's entries changes which kind
            // gets which size and colour. drawWordChip also relies on WordStatus listing its
            // states in this order.
            1 -> 20f
            2, 3 -> 18f
            else -> 17f
        },
        animationSpec = tween(300, easing = FastOutSlowInEasing),
        label = "wordFontSize"
    )
    val color by animateColorAsState(
        targetValue = when (kind.ordinal) {
            // The colour groups differ from the size groups: ordinal 4 keeps the default 17 sp but
            // takes the muted onSurfaceVariant colour.
            1 -> AppColors.primary
            2, 3, 4 -> AppColors.onSurfaceVariant
            else -> AppColors.onSurface
        },
        animationSpec = tween(300, easing = FastOutSlowInEasing),
        label = "wordColor"
    )
    // Scaling in graphicsLayer doesn't change the measured size, so enlarging the current word
    // never reflows the FlowRow lines.
    val scale by animateFloatAsState(
        targetValue = if (kind == WordKind.CURRENT) 1.02f else 1f,
        animationSpec = tween(300, easing = FastOutSlowInEasing),
        label = "wordScale"
    )
    // The trailing space separates adjacent words inside the FlowRow.
    Text(
        text = "$word ",
        modifier = Modifier.graphicsLayer {
            // Both axes use the same factor, so the current word grows evenly by 2 percent.
            scaleX = scale
            scaleY = scale
        },
        style = style.copy(
            color = color,
            fontSize = animSize.sp,
            lineHeight = 28.sp
        )
    )
}

@Composable
fun SectionHeader(modifier: Modifier = Modifier) {
    Box(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        appLogo()
    }
}

@Composable
fun ScreenContainer(modifier: Modifier = Modifier) {
    // The background is on the outer box and the status-bar padding on the inner column. The
    // colour therefore runs under the status bar, while the logo and divider sit below it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.background),
        contentAlignment = Alignment.TopStart
    ) {
        Column(modifier = Modifier.fillMaxWidth().statusBarsPadding()) {
            SectionHeader()
            HorizontalDivider(color = AppColors.divider)
        }
    }
}

@Composable
fun BackButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String = "‹ Atrás"
) {
    TextButton(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.textButtonColors(contentColor = AppColors.primary)
    ) {
        Text(text, style = MaterialTheme.typography.labelLarge)
    }
}

@Composable
fun TabSelector(
    tabs: List<String>,
    currentTab: String,
    onTabSelected: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The selection indicator takes the background colour, so the selected tab is marked mainly by
    // its primary-tinted label rather than a contrasting pill.
    val colors = NavigationBarItemDefaults.colors(
        selectedIconColor = AppColors.primary,
        selectedTextColor = AppColors.primary,
        indicatorColor = AppColors.background,
        unselectedIconColor = AppColors.muted,
        unselectedTextColor = AppColors.muted
    )
    Box(
        modifier = Modifier.fillMaxWidth().background(AppColors.surface),
        contentAlignment = Alignment.TopStart
    ) {
        // The bar itself is plain white with elevation 0, set apart from AppColors, while the
        // surrounding box uses surface.
        NavigationBar(
            modifier = Modifier.fillMaxWidth(),
            containerColor = Color.White,
            contentColor = AppColors.onSurface,
            tonalElevation = 0.dp
        ) {
            for (tab in tabs) {
                // Selection compares each tab's text with currentTab, so a currentTab not in the
                // list leaves no tab selected. The icon slot is empty and only the label shows.
                NavigationBarItem(
                    selected = tab == currentTab,
                    onClick = { onTabSelected(tab) },
                    icon = {},
                    label = { Text(tab) },
                    colors = colors
                )
            }
        }
    }
}

@Composable
fun topBar(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    containerColor: Color,
    trailing: (@Composable () -> Unit)? = null,
) {
    // Back button, centered logo and divider for secondary screens
    Box(
        modifier = modifier.fillMaxWidth().background(containerColor),
        contentAlignment = Alignment.TopStart
    ) {
        // The status-bar padding sits inside the coloured box, so containerColor also fills the
        // area behind the status bar.
        Column(modifier = Modifier.fillMaxWidth().statusBarsPadding()) {
            Box(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Equal-width slots on both sides keep the back button and trailing content
                    // clear of the centered logo.
                    Box(Modifier.width(88.dp), contentAlignment = Alignment.CenterStart) {
                        BackButton(onClick = onBack)
                    }
                    Box(Modifier.width(88.dp), contentAlignment = Alignment.CenterEnd) {
                        // With no trailing content the right slot stays empty but keeps its 88 dp,
                        // so the logo remains centred.
                        trailing?.invoke()
                    }
                }
                // Drawn after the row inside the same Box, so it sits centered above the side
                // slots.
                appLogo(
                    modifier = Modifier.align(Alignment.Center),
                    textStyle = MaterialTheme.typography.titleSmall,
                    size = 20.dp,
                    containerSize = 36.dp
                )
            }
            HorizontalDivider(color = AppColors.divider)
        }
    }
}

@Composable
fun ScreenLayout(
    title: String,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // weight(1f) on the content box gives it whatever height is left after the bar and the title.
    // The box does not scroll, so long content has to scroll itself.
    Column(modifier = Modifier.fillMaxSize().background(AppColors.background)) {
        topBar(onBack = onBack, containerColor = AppColors.surface)
        // The title uses displayLarge in the primary colour with 20 dp sides, in line with the
        // content box below it.
        Text(
            title,
            style = MaterialTheme.typography.displayLarge,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(top = 16.dp, bottom = 8.dp),
            color = AppColors.primary
        )
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }
    }
}

@Composable
fun sectionTitle(message: String? = null, modifier: Modifier) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The spinner always shows. A null message, as loadingPlaceholder passes, leaves the
            // spinner alone in the centre.
            CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
            if (message != null) {
                Text(
                    message,
                    modifier = Modifier.padding(top = 12.dp),
                    color = AppColors.muted,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}

@Composable
fun confirmDialog(
    show: Boolean,
    title: String,
    message: String,
    confirmLabel: String,
    dismissLabel: String = "Cancelar",
    isDismissable: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // When hidden nothing is composed, so the dialog leaves and enters with its visibility flag.
    if (!show) return
    // Tapping outside or pressing back calls onDismiss only when isDismissable is true, while the
    // dismiss button calls it in every case.
    AlertDialog(
        onDismissRequest = { if (isDismissable) onDismiss() },
        confirmButton = {
            TextButton(onClick = onConfirm) { Text(confirmLabel) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(dismissLabel) }
        },
        title = { Text(title) },
        text = { Text(message) }
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TextBody(content: String, currentWordIndex: Int, modifier: Modifier = Modifier) {
    // The same splitWords over the same text as the player, so highlight indices line up with the
    // displayed words.
    val words = remember(content) { splitWords(content) }
    // The typography is read once per composition and passed to every word, so all words share
    // bodyLarge as their base style.
    val style = MaterialTheme.typography.bodyLarge
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = AppColors.surface,
        shadowElevation = 3.dp
    ) {
        FlowRow(modifier = Modifier.padding(16.dp)) {
            // A currentWordIndex of -1 marks every word FUTURE, since no index is below -1. An
            // index past the last word marks every word PAST.
            words.forEachIndexed { index, word ->
                val kind = when {
                    index == currentWordIndex -> WordKind.CURRENT
                    index < currentWordIndex -> WordKind.PAST
                    else -> WordKind.FUTURE
                }
                // Each word is its own Text, so FlowRow breaks lines between words.
                drawWord(word, kind, style)
            }
        }
    }
}

@Composable
fun infoDialog(show: Boolean, title: String, message: String, confirmLabel: String = "Entendido", onDismiss: () -> Unit) {
    if (!show) return
    // There is a single button: tapping it, tapping outside or pressing back all go to onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) { Text(confirmLabel) }
        },
        title = { Text(title) },
        text = { Text(message) }
    )
}

@Composable
fun appLogo(
    modifier: Modifier = Modifier,
    textStyle: TextStyle = MaterialTheme.typography.titleLarge,
    size: Dp = 24.dp,
    containerSize: Dp = 40.dp,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The padding (containerSize - size) / 2 centres the icon in its circle: the defaults 40
        // and 24 give 8 dp on each side, as do topBar's 36 and 20.
        Icon(
            imageVector = Icons.Filled.MenuBook,
            contentDescription = null,
            modifier = Modifier
                .size(containerSize)
                .clip(CircleShape)
                .background(AppColors.surfaceVariant)
                .padding((containerSize - size) / 2),
            tint = AppColors.primary
        )
        Text(
            "Faro Comunitario",
            modifier = Modifier.padding(start = 12.dp),
            color = AppColors.primary,
            fontWeight = FontWeight.Bold,
            style = textStyle
        )
    }
}

/**
 * A small rounded chip in surfaceVariant with labelSmall text and no inner padding, used for
 * badges and for durationPill's chips.
 */
@Composable
fun captionText(text: String) {
    Surface(
        shape = RoundedCornerShape(6.dp),
        color = AppColors.surfaceVariant
    ) {
        Text(text, style = MaterialTheme.typography.labelSmall)
    }
}

@Composable
fun animatedSlide(visible: Boolean) {
    // The offsets are the negative full height of the content, so it starts and ends just above
    // its own slot.
    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(initialOffsetY = { -it }),
        exit = slideOutVertically(targetOffsetY = { -it })
    ) {
        // The offline notice slides in from the top.
        ButtonLambda.offlineNotice(this, currentComposer, 0)
    }
}

@Composable
fun prayerPlayer(
    audioUrl: String?,
    prayerText: String,
    onWordIndex: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Without a usable audio URL the prayer is read aloud with text-to-speech
    val useTts = remember(audioUrl) { mutableStateOf(audioUrl.isNullOrBlank()) }
    val hasAudio = remember(audioUrl) { mutableStateOf(!audioUrl.isNullOrBlank()) }
    val isPlaying = remember { mutableStateOf(false) }
    // positionMs and audioDurationMs feed the slider and the time labels in both modes. The audio
    // poll or the speech clock writes them.
    val positionMs = remember { mutableLongStateOf(0L) }
    val audioDurationMs = remember { mutableLongStateOf(0L) }
    // The word position in speech mode: pausing keeps it and the clock loop advances it. Audio
    // mode reports indices through onWordIndex without storing them here.
    val wordIndex = remember { mutableIntStateOf(0) }
    // Index 1 of playbackSpeeds is 1.0x.
    val speedIndex = remember { mutableIntStateOf(1) }
    // The simulated position in ms at which the current utterance began; the clock effect adds the
    // time elapsed since then.
    val ttsOffsetMs = remember { mutableLongStateOf(0L) }
    // A counter that every speakFrom bumps. As an effect key it restarts the clock, and its text
    // is the utterance id.
    val ttsSession = remember { mutableIntStateOf(0) }
    val ttsSpeaking = remember { mutableStateOf(false) }
    // words drives the highlighting and matches TextBody; speechWords is what speakFrom reads
    // aloud from a given word onward.
    val words = remember(prayerText) { splitWords(prayerText) }
    val speechWords = remember(prayerText) { splitSpeechWords(prayerText) }
    // speedIndex is a key, so changing the speed recomputes the estimate at the new rate.
    val estimatedDurationMs = remember(prayerText, speedIndex.intValue) {
        estimateDurationMs(prayerText, playbackSpeeds[speedIndex.intValue])
    }
    // One player per non-blank URL, and none for speech-only prayers.
    val player: ExoPlayer? = remember(audioUrl) {
        // The player is built with the composition's context and is released in the
        // DisposableEffect below, not here.
        if (!audioUrl.isNullOrBlank()) ExoPlayer.Builder(context).build() else null
    }
    // Created once with an empty init listener and keyed on nothing, so the same engine serves the
    // player until it leaves composition.
    val tts = remember { TextToSpeech(context) { } }
    // The engine's service is released when the player leaves the screen.
    DisposableEffect(tts) { onDispose { tts.shutdown() } }

    // Wires the player to the current URL and releases it when the URL or player changes or the
    // screen leaves. The listener is added before prepare so errors raised while preparing still
    // reach it.
    DisposableEffect(audioUrl, player) {
        val listener = object : Player.Listener {
            // After a playback error the text is read with speech synthesis, restarting from zero
            // with the estimated duration.
            override fun onPlayerError(error: PlaybackException) {
                // Fall back to speech synthesis when the audio can't be played
                hasAudio.value = false
                useTts.value = true
                isPlaying.value = false
                positionMs.longValue = 0L
                // This is the estimate captured when the effect started. The LaunchedEffect keyed
                // on useTts then replaces it with the current one.
                audioDurationMs.longValue = estimatedDurationMs
                onWordIndex(-1)
            }
        }
        // Checking audioUrl as well lets it be passed to fromUri as a non-null String.
        if (player != null && audioUrl != null) {
            player.addListener(listener)
            player.setMediaItem(MediaItem.fromUri(audioUrl))
            player.prepare()
        }
        onDispose {
            // The listener is removed before release, and speech is stopped too, so nothing keeps
            // running for a URL that has been replaced.
            player?.removeListener(listener)
            player?.release()
            tts.stop()
        }
    }

    // In speech mode the slider and seeking use the estimate as the total length, and it is
    // updated when the speed changes the estimate.
    LaunchedEffect(useTts.value, estimatedDurationMs) {
        if (useTts.value) {
            audioDurationMs.longValue = estimatedDurationMs
        }
    }

    // Polls the player every 100 ms while audio mode is active. The effect returns at once in
    // speech mode, which also stops polling after a fallback.
    LaunchedEffect(player, useTts.value) {
        if (player == null || useTts.value) return@LaunchedEffect
        while (true) {
            positionMs.longValue = player.currentPosition
            // Only a positive duration is copied, so an unknown duration doesn't replace the last
            // good value.
            if (player.duration > 0) {
                audioDurationMs.longValue = player.duration
            }
            isPlaying.value = player.isPlaying
            // The index is reported only while playing, so a seek in a paused player leaves the
            // highlight where it was until playback resumes.
            if (isPlaying.value) {
                onWordIndex(wordIndexAt(words.size, positionMs.longValue, audioDurationMs.longValue))
            }
            // delay is also the cancellation point: the loop ends when the keys change or the
            // player leaves composition.
            delay(100)
        }
    }

    // Speech synthesis reports no position, so progress is simulated from the time since start
    // plus ttsOffsetMs. Each key change cancels and restarts the loop: play or pause, mode switch,
    // speed change, or a new speakFrom session.
    LaunchedEffect(isPlaying.value, useTts.value, speedIndex.intValue, ttsSession.intValue) {
        // Nothing runs while paused or in audio mode. Setting isPlaying to true later restarts
        // this effect with a fresh start time.
        if (!isPlaying.value || !useTts.value) return@LaunchedEffect
        // elapsedRealtime is monotonic, so changes to the wall clock don't make the simulated
        // position jump.
        val startedAt = SystemClock.elapsedRealtime()
        // If the position already reaches the duration when play starts, the loop is skipped and
        // playback ends at once with the reset below.
        while (positionMs.longValue < audioDurationMs.longValue) {
            delay(100)
            // For example, an offset of 15_000 ms and 2_300 ms since the start give 17_300 ms.
            // With a 100 ms step, the position can pass the duration by up to one tick.
            positionMs.longValue = ttsOffsetMs.longValue + (SystemClock.elapsedRealtime() - startedAt)
            // The word index follows the clock, so play after a pause resumes from this word.
            wordIndex.intValue = wordIndexAt(words.size, positionMs.longValue, estimatedDurationMs)
            onWordIndex(wordIndex.intValue)
        }
        // Reaching the estimated end counts as finished, and -1 clears the highlight. The next
        // play starts again from the first word.
        isPlaying.value = false
        wordIndex.intValue = 0
        onWordIndex(-1)
    }

    LaunchedEffect(audioUrl) {
        // This runs only when the URL changes, so for the same URL a fallback that cleared
        // hasAudio stays in force.
        hasAudio.value = !audioUrl.isNullOrBlank()
    }

    // Starts speech at word startWord of speechWords and sets the simulated clock to that word's
    // share of the total duration, e.g. 60_000 ms, 120 words, start 30 gives 30 * 60_000 / 120 =
    // 15_000 ms. Multiplying before dividing keeps the Long result exact. Bumping ttsSession
    // restarts the clock effect and gives each utterance a distinct id.
    val speakFrom: (Int, Float) -> Unit = remember(speechWords, prayerText, tts, onWordIndex) {
        { startWord, speed ->
            tts.stop()
            // The rate is set before each speak, with 1.0 as the engine's normal rate.
            tts.setSpeechRate(speed)
            // Starting at word 0 or earlier speaks the full original text. Otherwise the remaining
            // speech words are joined with single spaces.
            val text = if (startWord <= 0) prayerText else speechWords.drop(startWord).joinToString(" ")
            ttsOffsetMs.longValue =
                if (speechWords.isEmpty()) 0L else audioDurationMs.longValue * startWord / speechWords.size
            positionMs.longValue = ttsOffsetMs.longValue
            // The counter is bumped before speak, so the utterance id equals the new session
            // number.
            ttsSession.intValue += 1
            ttsSpeaking.value = true
            isPlaying.value = true
            // The start word is reported at once, so the highlight jumps before the clock's first
            // tick 100 ms later.
            onWordIndex(startWord)
            // QUEUE_FLUSH drops anything still queued so only the newest utterance plays.
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, ttsSession.intValue.toString())
        }
    }

    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = AppColors.surface,
        shadowElevation = 3.dp
    ) {
        // Speech mode seeks through handlePlaybackTick. In audio mode the player seeks and the
        // polling loop picks up the new position.
        val seekTo: (Long) -> Unit = { target ->
            if (useTts.value) {
                handlePlaybackTick(
                    words, tts, speakFrom, onWordIndex, audioDurationMs, positionMs,
                    wordIndex, isPlaying, speedIndex, target
                )
            } else {
                player?.seekTo(target)
            }
        }
        // The skip actions all go through seekTo with a raw target. Rewinding from 7_000 ms asks
        // for -3_000, which speech mode clamps to 0 and audio mode passes to the player as it is.
        // Next asks for the duration, so paused speech clears the highlight and playing speech
        // restarts at the last word. Changing the speed also sets the player's rate whenever a
        // player exists, and because speedIndex keys the estimate, speech mode gets a new total
        // length.
        Column(modifier = Modifier.padding(16.dp)) {
            // The speed button steps through playbackSpeeds by index and wraps with modulo: 1.0 →
            // 1.25 → 1.5 → 0.75 → 1.0.
            AudioControls(
                positionMs = positionMs.longValue,
                durationMs = audioDurationMs.longValue,
                isPlaying = isPlaying.value,
                enabled = hasAudio.value || useTts.value,
                speedLabel = playbackSpeeds[speedIndex.intValue].toString(),
                onPlayPause = {
                    if (useTts.value) {
                        // Speech mode keeps the play state itself: isPlaying changes here and in
                        // speakFrom, not through the engine.
                        if (isPlaying.value) {
                            // Pausing stops speech and clears isPlaying, which cancels the clock
                            // loop. wordIndex is kept, so the next play resumes from that word.
                            tts.stop()
                            isPlaying.value = false
                            ttsSpeaking.value = false
                        } else {
                            // Playing resumes through speakFrom at the stored word and the current
                            // speed.
                            speakFrom(wordIndex.intValue, playbackSpeeds[speedIndex.intValue])
                        }
                    } else if (player != null) {
                        // In audio mode isPlaying comes from the polling loop, so the button only
                        // commands the player.
                        if (player.isPlaying) player.pause() else player.play()
                    }
                },
                onSeek = seekTo,
                onRewind = { seekTo(positionMs.longValue - 10_000L) },
                onFastForward = { seekTo(positionMs.longValue + 10_000L) },
                onPrevious = { seekTo(0L) },
                onNext = { seekTo(audioDurationMs.longValue) },
                onCycleSpeed = {
                    speedIndex.intValue = (speedIndex.intValue + 1) % playbackSpeeds.size
                    val speed = playbackSpeeds[speedIndex.intValue]
                    player?.setPlaybackSpeed(speed)
                    if (useTts.value && isPlaying.value) {
                        // A running utterance is restarted from the current word so the new rate
                        // takes effect.
                        speakFrom(wordIndex.intValue, speed)
                    }
                }
            )
        }
    }
}

@Composable
fun QuoteCard(text: String, modifier: Modifier = Modifier) {
    // height(IntrinsicSize.Min) sizes the row to its content's minimum intrinsic height, so the 4
    // dp bar's fillMaxHeight matches the text's height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .clip(RoundedCornerShape(12.dp))
            .background(AppColors.surfaceVariant)
    ) {
        Box(
            modifier = Modifier
                .width(4.dp)
                .fillMaxHeight()
                .background(AppColors.primary)
        )
        Text(
            text,
            modifier = Modifier.padding(16.dp),
            color = AppColors.quoteText,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

@Composable
fun PrayerCard(
    prayer: Prayer,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isFavorite: Boolean,
    badge: String? = null
) {
    // clip comes before clickable, so the press ripple is cut to the rounded corners.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp)
            .clip(RoundedCornerShape(12.dp))
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        color = AppColors.surface,
        shadowElevation = 2.dp
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) lets the title take the width left over, which keeps the heart at the
                // right edge and wraps long titles.
                Text(
                    prayer.title,
                    modifier = Modifier.weight(1f),
                    color = AppColors.onSurface,
                    style = MaterialTheme.typography.titleMedium
                )
                if (isFavorite) {
                    Icon(Icons.Filled.Favorite, contentDescription = null, tint = AppColors.primary)
                }
            }
            if (badge != null) {
                Spacer(Modifier.height(8.dp))
                captionText(badge)
            }
        }
    }
}

@Composable
fun AudioControls(
    positionMs: Long,
    durationMs: Long,
    isPlaying: Boolean,
    enabled: Boolean,
    speedLabel: String,
    onPlayPause: () -> Unit,
    onSeek: (Long) -> Unit,
    onRewind: () -> Unit,
    onFastForward: () -> Unit,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    onCycleSpeed: () -> Unit,
    modifier: Modifier = Modifier
) {
    // A duration of at least 1 avoids dividing by zero. The slider itself stays disabled while
    // durationMs is 0.
    val duration = durationMs.coerceAtLeast(1L)
    var isDragging by remember { mutableStateOf(false) }
    var dragFraction by remember { mutableFloatStateOf(0f) }
    // The fraction is clamped because the position can run past the duration, for example when the
    // speech clock overshoots between ticks.
    val progress = (positionMs.toFloat() / duration).coerceIn(0f, 1f)
    // While dragging the slider shows the finger position instead of playback
    val sliderValue = if (isDragging) dragFraction else progress
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The left label is not clamped like progress, so an overshooting speech clock can
            // show a time beyond the duration.
            Text(formatTime(positionMs), color = AppColors.muted, style = MaterialTheme.typography.labelSmall)
            // Dragging only moves the thumb. A single seek is sent on release, e.g. 0.5 of 90_000
            // ms seeks to 45_000.
            Slider(
                value = sliderValue,
                onValueChange = {
                    isDragging = true
                    dragFraction = it
                },
                modifier = Modifier.weight(1f).semantics { ConfigLambda(15)(this) },
                enabled = enabled && durationMs > 0L,
                onValueChangeFinished = {
                    onSeek((dragFraction * duration).toLong())
                    isDragging = false
                }
            )
            Text(formatTime(durationMs), color = AppColors.muted, style = MaterialTheme.typography.labelSmall)
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // All five transport buttons share the enabled flag but, unlike the slider, stay
            // usable while the duration is still 0.
            IconButton(
                onClick = onPrevious,
                modifier = Modifier.semantics { role = Role.Button; ConfigLambda(16)(this) },
                enabled = enabled
            ) {
                Icon(Icons.Filled.SkipPrevious, contentDescription = null)
            }
            IconButton(
                onClick = onRewind,
                modifier = Modifier.semantics { role = Role.Button; ConfigLambda(17)(this) },
                enabled = enabled
            ) {
                Icon(Icons.Filled.Replay10, contentDescription = null)
            }
            // selected mirrors isPlaying, so accessibility services report the play button as
            // selected while playing.
            FilledIconButton(
                onClick = onPlayPause,
                modifier = Modifier.size(56.dp).semantics { selected = isPlaying; ToggleSemanticsAction(0, isPlaying)(this) },
                enabled = enabled,
                colors = IconButtonDefaults.filledIconButtonColors(
                    containerColor = AppColors.primary,
                    contentColor = AppColors.onPrimary
                )
            ) {
                Icon(
                    if (isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                    contentDescription = null
                )
            }
            IconButton(
                onClick = onFastForward,
                modifier = Modifier.semantics { role = Role.Button; ConfigLambda(13)(this) },
                enabled = enabled
            ) {
                Icon(Icons.Filled.Forward10, contentDescription = null)
            }
            IconButton(
                onClick = onNext,
                modifier = Modifier.semantics { role = Role.Button; ConfigLambda(14)(this) },
                enabled = enabled
            ) {
                Icon(Icons.Filled.SkipNext, contentDescription = null)
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            // The speed button shares the enabled flag. Its label is the float's plain text: 1.0f
            // gives 1.0 and 0.75f gives 0.75.
            Button(
                onClick = onCycleSpeed,
                enabled = enabled,
                shape = RoundedCornerShape(12.dp),
                colors = rememberAudioColors()
            ) {
                // "Velocidad: 1.0x" for speed label "1.0".
                ButtonLabel(speedLabel, 3).invoke(this)
            }
        }
    }
}

@Composable
fun durationPill(duration: Int?, label: String?, modifier: Modifier) {
    // Nothing is drawn when neither value is present.
    if (duration == null && label == null) return
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (duration != null) {
            // For example, 15 shows a timer chip reading 15 min. When both values are given, the
            // two chips sit side by side 8 dp apart.
            captionText("⏱️ $duration min")
        }
        if (label != null) {
            captionText(label)
        }
    }
}

@Composable
fun labeledText(
    audioUrl: String?,
    text: String,
    modifier: Modifier = Modifier,
    resetKey: Any?
) {
    // The highlight resets to -1, and the player starts afresh, when the reset key (defaulting to the
    // text) or the audio URL changes.
    val key = resetKey ?: text
    val wordIndex = remember(key, audioUrl) { mutableIntStateOf(-1) }
    Column(modifier = Modifier.fillMaxWidth()) {
        // key(key) discards all of prayerPlayer's remembered state when the key changes. Its
        // dispose effects then release the old player and speech engine, and the new player starts
        // at the beginning.
        key(key) { prayerPlayer(audioUrl, text, onWordIndex = { wordIndex.intValue = it }) }
        // With blank text only the player is shown.
        if (text.isNotBlank()) {
            Spacer(Modifier.height(16.dp))
            // The index the player reports drives TextBody directly, so -1 marks every word as
            // upcoming.
            TextBody(text, wordIndex.intValue)
        }
    }
}

@Composable
fun favoriteTopBar(
    onBack: () -> Unit,
    isFavorite: Boolean,
    onToggleFavorite: () -> Unit,
    showFavorite: Boolean,
    modifier: Modifier = Modifier
) {
    topBar(
        onBack = onBack,
        modifier = modifier,
        containerColor = AppColors.surface,
        trailing = {
            if (showFavorite) {
                // The heart appears only when showFavorite is true; otherwise the trailing slot is
                // left empty.
                IconButton(onClick = onToggleFavorite) {
                    Icon(
                        if (isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                        contentDescription = null,
                        tint = AppColors.primary
                    )
                }
            }
        }
    )
}

@Composable
fun surfaceContainer(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    content: @Composable RowScope.() -> Unit
) {
    // The content sits in a full-width Row inside the bar, so horizontalArrangement spreads the
    // caller's items across the bar's padded width.
    BottomAppBar(
        modifier = modifier,
        containerColor = AppColors.background,
        contentColor = Color.Transparent,
        tonalElevation = 0.dp,
        contentPadding = PaddingValues(horizontal = 20.dp, vertical = 8.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = Alignment.CenterVertically
        ) {
            content()
        }
    }
}

// Names the package's other code calls for functions of PrayerUi.kt: state setters, composables under
// the names and compiled signatures their callers use, and entry points with an explicit composer for
// calls that pass one. Every entry point delegates to the function that does the work.

/** The speeds of the recorded-audio player, the speed cycle that starts at 1.0x. */
val audioSpeeds: FloatArray get() = cycleSpeeds

/**
 * Plain writes into Compose state; every composable that reads the state recomposes after the
 * write.
 */
fun setSeekPosition(state: MutableLongState, value: Long) {
    state.longValue = value
}

fun setPlaybackPosition(state: MutableLongState, value: Long) {
    state.longValue = value
}

fun updateDurationMs(state: MutableLongState, value: Long) {
    state.longValue = value
}

fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Three names for the same read of a Boolean state.
 */
fun getFlag(state: MutableState<Boolean>): Boolean = state.value

fun isChecked(state: MutableState<Boolean>): Boolean = state.value

fun isSelected(state: MutableState<Boolean>): Boolean = state.value

/**
 * The index comes first and the state second, the reverse of the setters above.
 */
fun setWordIndex(index: Int, state: MutableIntState) {
    state.intValue = index
}

fun setSegmentIndex(index: Int, state: MutableIntState) {
    state.intValue = index
}

/** The segment a time falls in, spreading the segments evenly over the duration. */
fun segmentIndexAt(total: Int, timeMs: Long, durationMs: Long): Int = wordIndexAt(total, timeMs, durationMs)

/** The loading view without a message. */
@Composable
fun loadingPlaceholder(modifier: Modifier) {
    sectionTitle(null, modifier)
}

/** The view shown when content could not be loaded. */
@Composable
fun errorPlaceholder(modifier: Modifier) {
    // A centred fixed message in the muted colour, filling whatever space the modifier allows.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(
            "No se pudo cargar el contenido.",
            color = theme.AppColors.muted,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/** Text with the characters of [range] (inclusive) in the primary colour and semi-bold. */
@Composable
fun highlightedText(text: String, range: IntRange, style: TextStyle) {
    val annotated = buildAnnotatedString {
        append(text)
        // Both ends are clamped to the text, so the span stays in bounds. On 10 characters, 8..15
        // styles 8 up to 10, while 12..14 or an empty range such as 1..0 styles nothing.
        val start = range.first.coerceIn(0, text.length)
        val end = (range.last + 1).coerceIn(start, text.length)
        addStyle(SpanStyle(color = theme.AppColors.primary, fontWeight = FontWeight.SemiBold), start, end)
    }
    Text(annotated, style = style)
}

@Composable
fun sectionHeading(message: String?, modifier: Modifier) {
    sectionTitle(message, modifier)
}

@Composable
fun labeledButton(onClick: () -> Unit, modifier: Modifier, text: String) {
    BackButton(onClick, modifier, text)
}

@Composable
fun backButton(onClick: () -> Unit, modifier: Modifier?, text: String?) {
    // A null modifier or text falls back to BackButton's own defaults.
    BackButton(onClick, modifier ?: Modifier, text ?: "‹ Atrás")
}

@Composable
fun tabRow(tabs: List<String>, currentTab: String, onTabSelected: (String) -> Unit, modifier: Modifier) {
    TabSelector(tabs, currentTab, onTabSelected, modifier)
}

@Composable
fun screenLayout(title: String, onBack: () -> Unit, modifier: Modifier?, content: @Composable () -> Unit) {
    ScreenLayout(title, onBack, modifier ?: Modifier, content)
}

@Composable
fun screenLayout(title: String, onBack: () -> Unit, content: @Composable () -> Unit) {
    ScreenLayout(title, onBack, Modifier, content)
}

@Composable
fun textBody(content: String, currentWordIndex: Int, modifier: Modifier = Modifier) {
    TextBody(content, currentWordIndex, modifier)
}

@Composable
fun prayerCard(prayer: Prayer, onClick: () -> Unit, modifier: Modifier = Modifier, isFavorite: Boolean, badge: String? = null) {
    PrayerCard(prayer, onClick, modifier, isFavorite, badge)
}

@Composable
fun durationChip(durationMinutes: Int?, typeLabel: String?, modifier: Modifier) {
    durationPill(durationMinutes, typeLabel, modifier)
}

@Composable
fun bottomActionBar(
    modifier: Modifier = Modifier,
    horizontalArrangement: androidx.compose.foundation.layout.Arrangement.Horizontal =
        androidx.compose.foundation.layout.Arrangement.Start,
    content: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit
) {
    surfaceContainer(modifier, horizontalArrangement, content)
}

/** The audio controls under the name and argument types PlayerScreen uses (actions may return a value). */
@Composable
fun audioPlayer(
    positionMs: Long, durationMs: Long, isPlaying: Boolean, enabled: Boolean, speedLabel: String,
    onPlayPause: () -> Any?, onSeek: (Long) -> Any?, onRewind: () -> Any?, onFastForward: () -> Any?,
    onPrevious: () -> Any?, onNext: () -> Any?, onCycleSpeed: () -> Any?, modifier: Modifier?
) {
    // Each action is wrapped in a Unit lambda, so whatever the caller's action returns is
    // discarded.
    AudioControls(
        positionMs, durationMs, isPlaying, enabled, speedLabel,
        { onPlayPause() }, { onSeek(it) }, { onRewind() }, { onFastForward() }, { onPrevious() }, { onNext() },
        { onCycleSpeed() }, modifier ?: Modifier
    )
}

@Composable
fun playerButtonColors(): ButtonColors = rememberAudioColors()

/** The mode-switch button labels of PlayerScreen. */
object PlayerScreenContent {
    // The lambdas are cast to the RowScope content type that Button expects. The cast is
    // unchecked, so a lambda of another shape is not caught when this object is created.
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val audioModeButtonContent: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit =
        ButtonLambda.voiceButton as @Composable androidx.compose.foundation.layout.RowScope.() -> Unit

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val ttsModeButtonContent: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit =
        ButtonLambda.audioButton as @Composable androidx.compose.foundation.layout.RowScope.() -> Unit
}

/** The content of the Google sign-in button. */
object ButtonContentSingletons {
    @JvmField val content: ButtonLambda = ButtonLambda.googleButton
}

// Compiled-form entry points: calls that pass the composer and change flags themselves.

private fun compose(composer: Composer, content: @Composable () -> Unit) {
    // The content lambda is called directly with the passed composer and a changed value of 0; the
    // callers' own changed flags are not forwarded.
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}

/** animatedSlide(visible), compiled and with its arguments reordered by R8. */
fun animatedSlide(changed: Int, composer: Composer, visible: Boolean) = compose(composer) { animatedSlide(visible) }

/** animatedSlide(visible), under the name its restart lambda uses. */
fun ToggleRow(changed: Int, composer: Composer, visible: Boolean) = compose(composer) { animatedSlide(visible) }

/** appLogo(modifier, textStyle, size, containerSize), with the `$default` bits 0-3. */
fun SliderRow(modifier: Modifier?, textStyle: TextStyle?, size: Float, containerSize: Float, composer: Composer, changed: Int, default: Int) =
    compose(composer) {
        // given(bit) is true when the bit is clear. For example, default 5 sets bits 0 and 2, so
        // the modifier and size take their defaults while the caller's textStyle and containerSize
        // are used.
        fun given(bit: Int) = default and (1 shl bit) == 0
        appLogo(
            if (given(0) && modifier != null) modifier else Modifier,
            if (given(1) && textStyle != null) textStyle else MaterialTheme.typography.titleLarge,
            if (given(2)) Dp(size) else 24.dp,
            if (given(3)) Dp(containerSize) else 40.dp
        )
    }

/** topBar(onBack, modifier, containerColor, trailing) with a raw Long colour; `$default` bit 1 modifier, 3 trailing. */
fun topBar(onBack: () -> Unit, modifier: Modifier?, containerColor: Long, trailing: Any?, composer: Composer, changed: Int, default: Int) =
    compose(composer) {
        // The bit values 2 and 8 are bits 1 and 3, and the raw Long colour becomes a Color through
        // toULong.
        @Suppress("UNCHECKED_CAST")
        topBar(
            onBack,
            if (default and 2 == 0 && modifier != null) modifier else Modifier,
            Color(containerColor.toULong()),
            if (default and 8 == 0) trailing as (@Composable () -> Unit)? else null
        )
    }

/** favoriteTopBar with every argument given. */
fun favoriteTopBar(
    onBack: () -> Unit, isFavorite: Boolean, onToggleFavorite: () -> Unit, showFavorite: Boolean, modifier: Modifier?,
    composer: Composer, changed: Int
) = compose(composer) { favoriteTopBar(onBack, isFavorite, onToggleFavorite, showFavorite, modifier ?: Modifier) }

/** prayerPlayer with every argument given. */
fun prayerPlayer(audioUrl: String?, prayerText: String, onWordIndex: (Int) -> Unit, modifier: Modifier?, composer: Composer, changed: Int) =
    compose(composer) { prayerPlayer(audioUrl, prayerText, onWordIndex, modifier ?: Modifier) }

/** labeledText with every argument given. */
fun labeledText(audioUrl: String?, text: String, modifier: Modifier?, resetKey: Any?, composer: Composer, changed: Int) =
    compose(composer) { labeledText(audioUrl, text, modifier ?: Modifier, resetKey) }

/**
 * AudioControls under the restart lambda's name; the arguments come in AudioControls' order (position,
 * duration, isPlaying, enabled, speed label, then the seven actions), `$default` bit 12 the modifier.
 */
fun PlayerControls(
    positionMs: Long, durationMs: Long, isPlaying: Boolean, enabled: Boolean, speedLabel: String,
    onPlayPause: () -> Unit, onSeek: (Long) -> Unit, onRewind: () -> Unit, onFastForward: () -> Unit,
    onPrevious: () -> Unit, onNext: () -> Unit, onCycleSpeed: () -> Unit, modifier: Modifier?,
    composer: Composer, changed: Int, default: Int
) = compose(composer) {
    // 1 shl 12 is 4096, the modifier's bit; a null modifier also falls back to Modifier.
    AudioControls(
        positionMs, durationMs, isPlaying, enabled, speedLabel, onPlayPause, onSeek, onRewind, onFastForward,
        onPrevious, onNext, onCycleSpeed, if (default and (1 shl 12) == 0 && modifier != null) modifier else Modifier
    )
}

/** durationPill with the composer passed explicitly. */
fun drawDurationChip(duration: Int?, label: String?, modifier: Modifier, composer: Composer, changed: Int) =
    compose(composer) { durationPill(duration, label, modifier) }

/** drawWord for a step chip; WordStatus and WordKind list the same states in the same order. */
fun drawWordChip(word: String, status: WordStatus, style: TextStyle, composer: Composer, changed: Int) =
    compose(composer) { drawWord(word, WordKind.entries[status.ordinal], style) }
