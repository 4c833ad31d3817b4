package app.network

import json.serializers.JsonInstance
import kotlinx.serialization.KSerializer

/** Values that follow one another, separated only by whitespace, up to the end of input. */
class WhitespaceSeparatedDecoder(config: JsonInstance, lexer: ReaderLexer, serializer: KSerializer<*>) :
    SequenceDecoder(config, lexer, serializer) {

    override fun hasNext(): Boolean = lexer.peekNextToken() != 10.toByte()

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        return decodeValue()
    }
}
