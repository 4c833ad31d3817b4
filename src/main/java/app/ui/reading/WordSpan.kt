package app.ui.reading

/** Where a word stands in a text: the indexes of its [first] and [last] characters (both included). */
data class WordSpan(val first: Int, val last: Int)
