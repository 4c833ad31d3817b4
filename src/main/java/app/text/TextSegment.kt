package app.text

/**
 * A piece of a prayer's text that the player highlights and starts speech from, with its start offset
 * in the text. The speech listener counts words from a segment's index, so the segments are words.
 */
data class TextSegment(val text: String, val start: Int)
