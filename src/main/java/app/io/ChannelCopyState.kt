/*
 * Keeps the locals of a suspended ChannelCopy.copyRange call across suspension, so resuming this
 * continuation re-enters copyRange with the saved channel, positions and copied-byte counter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.io

import channels.ChannelCopy
import java.io.IOException
import java.nio.channels.SeekableByteChannel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ChannelCopyState(completion: Continuation<Any?>?) : ContinuationImpl(completion) {

    @JvmField
    var channel: SeekableByteChannel? = null

    @JvmField
    var source: Any? = null

    @JvmField
    var target: Any? = null

    @JvmField
    var copied: kotlin.jvm.internal.Ref.LongRef? = null

    @JvmField
    var position: Long = 0L

    @JvmField
    var result: Result<Any?> = Result.success(null)

    @JvmField
    var flags: Int = 0

    @Throws(IOException::class)
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Or-ing in Int.MIN_VALUE sets only the sign bit of flags and keeps its lower bits
        // unchanged.
        this.flags = this.flags or Int.MIN_VALUE
        // With null and zero arguments, copyRange can pick up where it stopped only through this
        // object's fields.
        return ChannelCopy.copyRange(null, null, 0L, 0L, this)
    }
}
