/*
 * Exposes a ktor-to-seekable-channel copy as a plain static function that takes an explicit
 * Continuation. It returns either the copied byte count or the suspension marker.
 */
package channels

import app.io.ChannelCopyState
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.copyTo
import java.nio.channels.SeekableByteChannel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object ChannelCopy {
    /**
     * Suspend function in continuation-passing form: copies everything [source] (a ByteReadChannel) still holds
     * into [target] (a SeekableByteChannel) from byte [start] on, at most [limit] bytes, with ktor's copyTo, and
     * gives the number of bytes copied. copyTo runs under a [ChannelCopyState]; when it suspends, the state is
     * resumed with its count and hands it back here (the arguments are then not used).
     */
    @JvmStatic
    fun copyRange(source: Any?, target: Any?, start: Long, limit: Long, continuation: Continuation<Any?>): Any? {
        // The high bit of flags marks a resumed call. The stored result is returned, or its
        // exception rethrown, instead of starting a second copy.
        if (continuation is ChannelCopyState && continuation.flags and Int.MIN_VALUE != 0) return continuation.result.getOrThrow()
        // position returns the same channel, now set to write from byte start onward.
        val output = (target as SeekableByteChannel).position(start)
        val copy: suspend () -> Long = { (source as ByteReadChannel).copyTo(output, limit) }
        // If copyTo finishes without suspending, the Long count comes back at once. Otherwise the
        // suspension marker comes back.
        return copy.startCoroutineUninterceptedOrReturn(ChannelCopyState(continuation))
    }
}
