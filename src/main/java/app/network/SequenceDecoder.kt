package app.network

import json.serializers.JsonInstance
import kotlinx.serialization.KSerializer

/** Decodes the values that [lexer] reads, one per [next], with [serializer] under [config]. */
abstract class SequenceDecoder(val config: JsonInstance, val lexer: ReaderLexer, val serializer: KSerializer<*>) : Iterator<Any?> {
    @Suppress("UNCHECKED_CAST")
    protected fun decodeValue(): Any? = config.decodeFromString(serializer as KSerializer<Any?>, lexer.readValue())
}
