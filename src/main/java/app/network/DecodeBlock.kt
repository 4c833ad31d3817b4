package app.network

/**
 * The decoded values as a sequence, built as kotlinx's decodeToSequence builds it;
 * [blockId] is the merged-class id (2 for the JSON sequence).
 */
fun DecodeBlock(blockId: Int, decoder: Iterator<Any?>): Sequence<Any?> = Sequence { decoder }
