package app.speech

import app.ui.prayer2.estimateReadingDurationMillis

/**
 * The character ranges (inclusive) of the words of a text, in order, to match speech progress
 * callbacks to word positions. "ab cd" gives 0..1 and 3..4.
 */
fun splitIntoChunks(text: String): ArrayList<IntRange> =
    Regex("\\S+").findAll(text).mapTo(ArrayList()) { it.range }

/** Estimated time to speak the text at the given speech rate. */
fun estimateSpeechDurationMs(text: String, speed: Float): Long = estimateReadingDurationMillis(text, speed)
