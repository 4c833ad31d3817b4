package parsing

import app.ui.prayer2.estimateReadingDurationMillis

/** The words of a text as the reading view shows them. */
fun splitWords(text: String): List<String> = app.ui.prayer2.splitWords(text)

/**
 * The words speech is started from. They are the displayed words, so a word index means the same word
 * in the text and in the speech.
 */
fun splitSpeechWords(text: String): List<String> = app.ui.prayer2.splitWords(text)

/** Estimated time to read the text aloud at the given speed. */
fun estimateDurationMs(text: String, speed: Float): Long = estimateReadingDurationMillis(text, speed)
