/*
 * Splits text into words and estimates how long reading it takes. The estimate counts words with
 * splitWords, so both functions agree on what a word is, and the speed only scales the time each
 * word gets.
 */
package app.ui.prayer2

fun splitWords(text: String): List<String> {
    // Words are maximal runs of non-whitespace: "  a  b " gives [a, b], and empty text gives an
    // empty list.
    return Regex("\\S+").findAll(text).map { it.value }.toList()
}

// 380 ms per word, scaled by the reading speed and never shorter than one second
fun estimateReadingDurationMillis(text: String, speed: Float): Long {
    val wordCount = splitWords(text).size
    // Ten words at speed 1.0 give 3_800 ms, and at a speed of 4 (clamped to 2) give 1_900 ms.
    // Empty text counts as one word, 380 ms, which is then raised to 1_000.
    return ((if (wordCount < 1) 1 else wordCount) * 380L * (1.0f / speed.coerceIn(0.5f, 2.0f))).toLong()
        .coerceAtLeast(1000L)
}
