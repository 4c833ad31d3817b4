package reader

/** A word's state relative to the word being read; drawWord styles words by this order. */
enum class WordKind { IDLE, CURRENT, NEXT, PREV, PAST, FUTURE }
