package app.network

/** The decoded values as a sequence; [blockId] is the merged-class id (2 for the JSON sequence). */
class DecodeBlock(val blockId: Int, val decoder: SequenceDecoder) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> = decoder
}
