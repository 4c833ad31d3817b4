@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)

package app.network

import json.serializers.JsonInstance
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.DecodeSequenceMode
import kotlinx.serialization.json.internal.BufferedJsonLexer
import kotlinx.serialization.json.internal.JsonIterator

/** kotlinx's iterator over values separated only by whitespace, up to the end of input. */
fun WhitespaceSeparatedDecoder(config: JsonInstance, lexer: BufferedJsonLexer, serializer: KSerializer<*>): Iterator<Any?> =
    JsonIterator(DecodeSequenceMode.WHITESPACE_SEPARATED, config, lexer, serializer)
