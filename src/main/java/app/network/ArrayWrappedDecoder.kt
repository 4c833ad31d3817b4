package app.network

import json.internal.JsonDecodingException
import json.serializers.JsonInstance
import kotlinx.serialization.KSerializer

/** The elements of one top-level array whose `[` has already been consumed, up to its `]`. */
class ArrayWrappedDecoder(config: JsonInstance, lexer: ReaderLexer, serializer: KSerializer<*>) :
    SequenceDecoder(config, lexer, serializer) {
    private var first = true
    private var finished = false

    override fun hasNext(): Boolean {
        if (finished) return false
        when (lexer.peekNextToken()) {
            9.toByte() -> {
                lexer.consumeNextToken(9)
                finished = true
                return false
            }
            10.toByte() -> throw JsonDecodingException(-1, "Expected end of the array or comma", "")
        }
        return true
    }

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        if (first) first = false else lexer.consumeNextToken(4)
        return decodeValue()
    }
}
