package channels

import app.io.ChannelCopyState
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readAvailable
import java.nio.ByteBuffer
import java.nio.channels.SeekableByteChannel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref

object ChannelCopy {
    /**
     * Suspend function in continuation-passing form: copies everything [source] (a ByteReadChannel)
     * still holds into [target] (a SeekableByteChannel) from byte [start] on, at most [limit] bytes,
     * and gives the number of bytes copied. Between reads its state lives in a [ChannelCopyState]
     * (channel = target, source, target = the transfer buffer, copied, position = next write
     * position, flags = 1 while a read is pending); on resumption the arguments are not used.
     */
    @JvmStatic
    fun copyRange(source: Any?, target: Any?, start: Long, limit: Long, continuation: Continuation<Any?>): Any? {
        val state: ChannelCopyState
        if (continuation is ChannelCopyState && continuation.flags and Int.MIN_VALUE != 0) {
            state = continuation
            state.flags = state.flags and Int.MAX_VALUE
        } else {
            state = ChannelCopyState(continuation)
            state.source = source
            state.channel = target as SeekableByteChannel
            state.target = ByteBuffer.allocate(8192)
            state.copied = Ref.LongRef()
            state.position = start
            state.limit = limit
        }
        val input = state.source as ByteReadChannel
        val output = state.channel!!
        val buffer = state.target as ByteBuffer
        val copied = state.copied!!
        while (true) {
            if (state.flags == 1) {
                state.flags = 0
                // A failed read rethrows here.
                if ((state.result.getOrThrow() as Int) < 0) return copied.element
                buffer.flip()
                output.position(state.position)
                while (buffer.hasRemaining()) {
                    val written = output.write(buffer)
                    state.position += written
                    copied.element += written
                }
                buffer.clear()
            }
            val remaining = state.limit - copied.element
            if (remaining <= 0L) return copied.element
            if (remaining < buffer.capacity()) buffer.limit(remaining.toInt())
            state.flags = 1
            val read: suspend () -> Any? = { input.readAvailable(buffer) }
            val result = read.startCoroutineUninterceptedOrReturn(state)
            if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            state.result = Result.success(result)
        }
    }
}
