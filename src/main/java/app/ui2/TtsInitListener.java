/*
 * A TextToSpeech init listener that ignores the status code it receives.
 */
package app.ui2;

import android.speech.tts.TextToSpeech;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    @Override public final void onInit(int p1) {}
}
