package app.network

import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.writeFully
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.KSerializer
import java.nio.charset.Charset

/**
 * Writes each collected element to [outChannel] as JSON, putting a comma before every
 * element but the first and flushing the channel after each one.
 */
class JsonChannelEmitter(
    val outChannel: ByteWriteChannel,
    val delimiters: JsonSyntaxBytes,
    val jsonSerializer: JsonElementSerializer,
    val elementSerializer: KSerializer<Any?>,
    val charset: Charset
) : FlowCollector<Any?> {

    var index: Int = 0

    override suspend fun emit(value: Any?) {
        // After Int.MAX_VALUE emissions the counter wraps negative, and the next emit throws
        // instead of writing.
        val current = index++
        if (current < 0) throw ArithmeticException("Index overflow has happened")
        // Only the first element has no comma before it. Any surrounding brackets are not written
        // by this method.
        if (current > 0) outChannel.writeFully(delimiters.comma, 0, delimiters.comma.size)
        val encoded = jsonSerializer.format.encodeToString(elementSerializer, value).toByteArray(charset)
        outChannel.writeFully(encoded, 0, encoded.size)
        // The flush after each element lets a reader receive it without waiting for later ones.
        outChannel.flush()
    }
}
