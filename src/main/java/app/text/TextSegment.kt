package app.text

/** A piece of a prayer's text (a sentence the player can jump to), with its start offset in the text. */
data class TextSegment(val text: String, val start: Int)
