/*
 * Lets blocking java.io code read a ktor byte channel.
 */
package app.network

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toInputStream
import java.io.InputStream

/** Blocking byte input over [channel]; [kind] is the merged-class id (0 for a channel source). */
class ByteChannelReader(val kind: Int, channel: ByteReadChannel) : InputStream() {
    /**
     * Reads from this stream block the calling thread until bytes arrive or the channel ends.
     */
    private val input = channel.toInputStream()

    /**
     * Returns -1 once the channel is exhausted.
     */
    override fun read(): Int = input.read()

    override fun read(b: ByteArray, off: Int, len: Int): Int = input.read(b, off, len)

    override fun close() = input.close()
}
