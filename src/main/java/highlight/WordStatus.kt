package highlight

/** A step chip's state relative to the current step; the order is that of reader.WordKind. */
enum class WordStatus { IDLE, CURRENT, NEXT, PREV, PASSED, FUTURE }
