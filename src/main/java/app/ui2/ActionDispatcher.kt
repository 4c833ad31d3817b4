/*
 * Packs three click handlers into one no-argument function object. Each constructor stores its
 * arguments in the same untyped fields and tags them with a mode number, and invoke casts them
 * back according to that mode. Mode 0 cycles the spoken-text speed, mode 1 validates a
 * registration form before launching RegisterCoroutine, and mode 2 launches PrayerLoadCoroutine. A
 * field's meaning changes with the mode, so a constructor and its branch in invoke must be edited
 * together.
 */
package app.ui2

import android.speech.tts.TextToSpeech
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.auth2.RegisterCoroutine
import app.data.remote.PrayerRemoteSource
import app.prayer.PrayerLoadCoroutine
import app.speech.estimateSpeechDurationMs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ActionDispatcher : () -> Unit {
    /**
     * Set only by the constructors, to 0, 1 or 2, and it decides how every other field is read.
     */
    @JvmField val mode: Int
    @JvmField val scopeOrText: Any?
    @JvmField val tts: Any?
    @JvmField val onResult: Any?
    @JvmField val state: Any?
    @JvmField val extra: Any?
    @JvmField val busyState: MutableState<*>
    @JvmField val confirmState: MutableState<*>
    @JvmField val onConfirm: Any?

    constructor(prayerText: String, tts: TextToSpeech?, speakFromSentence: (Int, Float) -> Unit, playbackSpeedIndex: MutableIntState, durationMs: MutableLongState, isPlaying: MutableState<Boolean>, restartRequested: MutableState<Boolean>, sentenceIndex: MutableIntState) {
        mode = 0
        this.scopeOrText = prayerText
        this.tts = tts
        this.onResult = speakFromSentence
        this.state = playbackSpeedIndex
        this.extra = durationMs
        this.busyState = isPlaying
        this.confirmState = restartRequested
        this.onConfirm = sentenceIndex
    }

    /**
     * In mode 1 the two fields typed MutableState hold the email and password that invoke
     * validates.
     */
    constructor(scope: CoroutineScope, registerEmail: MutableState<String>, password: MutableState<String>, dialogTitle: MutableState<String>, dialogMessage: MutableState<String>, confirmPassword: MutableState<String>, loading: MutableState<Boolean>, onRegistered: Function3<*, *, *, *>) {
        mode = 1
        this.scopeOrText = scope
        this.busyState = registerEmail
        this.confirmState = password
        this.tts = dialogTitle
        this.onResult = dialogMessage
        this.state = confirmPassword
        this.onConfirm = loading
        this.extra = onRegistered
    }

    /**
     * In mode 2 the coroutine scope sits in tts, and the other arguments are passed unchanged to
     * PrayerLoadCoroutine.
     */
    constructor(coroutineScope: CoroutineScope, forceStopOnFinish: MutableState<*>, isLoading: MutableState<*>, hasLoadError: MutableState<*>, loadErrorMessage: String, sections: List<*>, source: PrayerRemoteSource, event: MutableState<*>) {
        mode = 2
        this.tts = coroutineScope
        this.busyState = forceStopOnFinish
        this.confirmState = isLoading
        this.onResult = hasLoadError
        this.scopeOrText = loadErrorMessage
        this.state = sections
        this.extra = source
        this.onConfirm = event
    }

    /**
     * None of the casts below is checked against the mode's layout, so a field of the wrong type
     * throws ClassCastException when the handler runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (mode) {
        0 -> {
                val number = state as MutableIntState
                // Cycles the speed index through 0 to 3, so from 3, (3 + 1) % 4 gives 0.
                val nextSpeedIndex = (number.intValue + 1) % 4
                number.intValue = nextSpeedIndex
                val speed = playbackSpeeds[nextSpeedIndex]
                updateDurationMs(extra as MutableLongState, estimateSpeechDurationMs(scopeOrText as String, speed))
                // When speech is running, the code raises the restart flag, stops the engine, and
                // then resumes speech from the stored sentence index at the new speed, in that
                // order.
                if (busyState.value as Boolean) {
                    (confirmState as MutableState<Boolean>).value = true
                    (tts as TextToSpeech).stop()
                    (onResult as (Int, Float) -> Unit).invoke((onConfirm as MutableIntState).intValue, playbackSpeeds[nextSpeedIndex])
                }
            }
        1 -> {
                val title = tts as MutableState<String>
                val message = onResult as MutableState<String>
                // The checks run in order and only the first failure fills the dialog. A blank
                // confirmation is caught by the mismatch check, because by then the password is
                // non-blank.
                if ((busyState.value as String).isBlank() || (confirmState.value as String).isBlank()) {
                    title.value = "Formulario incompleto"
                    message.value = "Por favor completa todos los campos."
                } else if ((confirmState.value as String).length < 8) {
                    title.value = "Contraseña corta"
                    message.value = "La contraseña debe tener al menos 8 caracteres."
                } else if ((confirmState.value as String) != ((state as MutableState<*>).value as String)) {
                    title.value = "Las contraseñas no coinciden"
                    message.value = "Vuelve a escribir la confirmación."
                } else {
                    (scopeOrText as CoroutineScope).launch(block = RegisterCoroutine(onConfirm as MutableState<*>, extra as Function3<*, *, *, *>, busyState, confirmState, title, message, null))
                }
            }
        else -> (tts as CoroutineScope).launch(block = PrayerLoadCoroutine(true, busyState, confirmState, onResult as MutableState<*>, scopeOrText as String, state as List<*>, extra as PrayerRemoteSource, onConfirm as MutableState<*>, null))
    }
    }
}
