@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(kotlinx.serialization.json.internal.JsonFriendModuleApi::class)

package app.network

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.internal.BufferedJsonLexerWithComments
import java.io.Reader

/** kotlinx's lexer that also skips `//` and `/* */` comments outside strings. */
fun CommentReaderLexer(reader: Reader, buffer: CharArray) =
    BufferedJsonLexerWithComments(reader.asJsonReader(), buffer, Json.configuration)
