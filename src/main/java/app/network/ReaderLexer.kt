/*
 * Wraps any java.io.Reader so kotlinx's buffered JSON lexers can read from it, reading the json
 * configuration from the default Json instance.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(kotlinx.serialization.json.internal.JsonFriendModuleApi::class)

package app.network

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.internal.BufferedJsonLexer
import kotlinx.serialization.json.internal.InternalJsonReader
import java.io.Reader

/** kotlinx's lexer over the JSON text read from [reader], refilling [buffer] as it goes. */
fun ReaderLexer(reader: Reader, buffer: CharArray) = BufferedJsonLexer(reader.asJsonReader(), buffer, Json.configuration)

/**
 * Shared with CommentReaderLexer; the object forwards every read to this Reader.
 */
internal fun Reader.asJsonReader() = object : InternalJsonReader {
    // Returns the count actually read, or -1 at end of input, as Reader.read does.
    override fun read(buffer: CharArray, bufferOffset: Int, count: Int) = this@asJsonReader.read(buffer, bufferOffset, count)
}
