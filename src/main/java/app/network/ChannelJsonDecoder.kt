@file:Suppress("INVISIBLE_REFERENCE")

package app.network

import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import json.serializers.JsonFormat
import json.serializers.JsonInstance

/**
 * Decodes the elements read from [channel] one at a time as a sequence.
 *
 * If the first token is `[` it is consumed and the elements are read as a JSON array;
 * otherwise the stream is read as whitespace-separated values.
 */
class ChannelJsonDecoder (
    val channel: ByteReadChannel,
    val context: TypeInfo,
    val config: JsonInstance
) {
    fun decode(): Any{
        val forced_wrapped_source = ByteChannelReader(0, channel)
        val rs = elementTypeInfo(context)
        val desiredSerializer = serializerForTypeInfo(config.serializersModule, rs)
        // This is a 16384-char read buffer shared by whichever lexer is chosen below.
        val buffer = CharArray(16384)
        val charSource = CharStreamAdapter(forced_wrapped_source)
        // Only the comment-aware lexer skips comments, so it is used only when the config allows
        // them.
        var lexer = if (!config.configuration.allowComments) {
            ReaderLexer(charSource, buffer)
        } else {
            CommentReaderLexer(charSource, buffer)
        }
        // An opening bracket (token 8) means the elements are wrapped in a JSON array.
        val decodingMode = if (lexer.peekNextToken() == 8.toByte()) {
            // The bracket must be consumed here so the array decoder starts at the first element.
            lexer.consumeNextToken(8.toByte())
            JsonFormat.ARRAY_WRAPPED
        } else {
            JsonFormat.WHITESPACE_SEPARATED
        }
        val decoder = when (decodingMode) {
            JsonFormat.WHITESPACE_SEPARATED -> WhitespaceSeparatedDecoder(config, lexer, desiredSerializer)
            JsonFormat.ARRAY_WRAPPED -> ArrayWrappedDecoder(config, lexer, desiredSerializer)
            // This branch is never reached, since decodingMode above is only ever ARRAY_WRAPPED or
            // WHITESPACE_SEPARATED.
            JsonFormat.MIXED -> throw IllegalStateException("AbstractJsonLexer.determineFormat must be called beforehand.")
        }

        // The sequence reads straight from the channel, so constrainOnce makes a second iteration
        // throw rather than read an exhausted stream.
        return DecodeBlock(
            blockId = 2,
            decoder = decoder
        ).constrainOnce()
    }
}
