/*
 * These are two Robolectric tests of AsyncCodecAdapter. The first registers a ShadowMediaCodec
 * decoder that copies input to output and walks one buffer through the adapter: a free input index
 * is written and queued, then the format-change signal comes out, then the output with its size
 * and timestamp, and finally release. The second builds the adapter through another constructor
 * over two ItemLists and checks isSameItem on pairs of indices.
 */
package media.codec

import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Bundle
import android.os.HandlerThread
import decoder.CryptoInfo
import items.Item
import lists.ItemList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaCodec

@RunWith(RobolectricTestRunner::class)
class AsyncCodecAdapterTest {
    /**
     * The dequeue is retried every 5 ms for up to 5 s of real time, because indices reach the
     * adapter from the codec's callback thread; -1 (MediaCodec's INFO_TRY_AGAIN_LATER) means
     * nothing was ready, and it is also what a timeout returns.
     */
    private fun poll(dequeue: () -> Int): Int {
        val deadline = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < deadline) {
            dequeue().let { if (it != -1) return it }
            Thread.sleep(5)
        }
        return -1
    }

    @Test
    fun configuresStartsAndDequeuesThroughTheCallbackThread() {
        // Both buffers are 64 bytes, and the codec function copies each input buffer into the
        // output unchanged, so 3 bytes in gives 3 bytes out.
        ShadowMediaCodec.addDecoder("audio/x-test", ShadowMediaCodec.CodecConfig(64, 64) { input, output -> output.put(input) })
        val codec = MediaCodec.createDecoderByType("audio/x-test")
        // Only queueInputBuffer does any work, forwarding to the codec with flags 0; every other
        // call is accepted and ignored.
        val listener = object : CodecListener {
            override fun start() {}
            override fun maybeThrowException() {}
            override fun queueInputBuffer(index: Int, offset: Int, size: Int, presentationTimeUs: Long) =
                codec.queueInputBuffer(index, offset, size, presentationTimeUs, 0)
            override fun queueSecureInputBuffer(index: Int, cryptoInfo: CryptoInfo, presentationTimeUs: Long, flags: Int) {}
            override fun setParameters(bundle: Bundle) {}
            override fun flush() {}
            override fun shutdown() {}
        }
        val adapter = AsyncCodecAdapter(codec, HandlerThread("codec"), listener, null)
        AsyncCodecAdapter.createConfiguredAsync(adapter, MediaFormat.createAudioFormat("audio/x-test", 44100, 1), null, null, 0)

        val input = poll { adapter.dequeueInputBufferIndex() }
        assertTrue(input >= 0)
        adapter.getInputBuffer(input)!!.put(byteArrayOf(1, 2, 3))
        // The call marks 3 bytes at offset 0 with a timestamp of 1000 µs; these are the values the
        // output must echo.
        adapter.queueInputBuffer(input, 0, 3, 1000L)

        val info = MediaCodec.BufferInfo()
        // A decoder reports INFO_OUTPUT_FORMAT_CHANGED before its first output buffer, so the
        // first dequeue must return that signal and only the next one an index.
        assertEquals(MediaCodec.INFO_OUTPUT_FORMAT_CHANGED, poll { adapter.dequeueOutputBufferIndex(info) })
        assertEquals("audio/x-test", adapter.getOutputFormat().getString(MediaFormat.KEY_MIME))
        val output = poll { adapter.dequeueOutputBufferIndex(info) }
        assertTrue(output >= 0)
        assertEquals(3, info.size)
        assertEquals(1000L, info.presentationTimeUs)
        adapter.discardOutputBuffer(output)
        adapter.release()
        // After release, dequeueing returns -1 instead of throwing.
        assertEquals(-1, adapter.dequeueInputBufferIndex())
    }

    @Test
    fun isSameItemComparesShiftedItemsByEqualityOrKey() {
        // Being a data class, Entry compares equal by both key and text, so Entry(2, "b") and
        // Entry(2, "c") share a key but are not equal.
        data class Entry(override val key: Any?, val text: String) : Item
        val old = ItemList(listOf(null, null, Entry(1, "a"), Entry(2, "b")))
        val new = ItemList(listOf(null, null, Entry(1, "a"), Entry(2, "c"), Entry(3, "d")))
        val diff = AsyncCodecAdapter(null, null, 2, old, new, false)
        assertTrue(diff.isSameItem(0, 0))
        assertTrue(diff.isSameItem(1, 1))
        assertFalse(diff.isSameItem(1, 2))
    }
}
