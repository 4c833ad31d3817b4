/*
 * Exercises several file and serialization tasks. FileSetLengthAction copies a channel into a
 * file, ChannelCopy.copyRange writes at an offset as data arrives, and ProviderTask's integer
 * selects what it does with its argument. All tests share one temporary file, which is deleted
 * when the JVM exits.
 */
package app.io

import channels.ChannelCopy
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ReaderScope
import io.ktor.utils.io.writeFully
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.elementNames
import builtins.ObjectTypeSerializer
import descriptors.DescriptorImpl
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File
import java.io.RandomAccessFile
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@OptIn(kotlinx.serialization.SealedSerializationApi::class)
class IoTasksTest {
    private val file = File.createTempFile("iotask", ".bin").apply { deleteOnExit() }

    @Test
    fun fileSetLengthActionWritesTheChannelAndTruncates() = runBlocking {
        // The old content is longer than the new one, so reading back only "new" shows the file
        // was truncated after the write.
        file.writeText("a much longer old content")
        // A ReaderScope is built by hand around an already complete channel and takes the place of
        // a reader coroutine.
        FileSetLengthAction(file).invoke(ReaderScope(ByteReadChannel("new"), coroutineContext))
        assertEquals("new", file.readText())
    }

    @Test
    fun copyRangeResumesThroughItsStateUntilTheChannelCloses() = runBlocking {
        val channel = ByteChannel()
        // The writer flushes the first word and then pauses, so the copy must suspend and resume
        // before "Maria" arrives.
        launch {
            channel.writeFully("Ave ".toByteArray())
            channel.flush()
            delay(50)
            channel.writeFully("Maria".toByteArray())
            channel.close()
        }
        val copied = RandomAccessFile(file, "rw").use { raf ->
            raf.write("--".toByteArray())
            // copyRange gets the bare continuation; the call's result is whatever copyRange
            // returns or later resumes with.
            suspendCoroutineUninterceptedOrReturn<Any?> { ChannelCopy.copyRange(channel, raf.channel, 2L, 100L, it) }
        }
        // 9 bytes is "Ave " (4) plus "Maria" (5). Closing the channel ends the copy before the 100
        // limit.
        assertEquals(9L, copied)
        assertEquals("--Ave Maria", file.readText())
    }

    @Test
    fun providerTaskOpensClosesAndDescribes() {
        file.writeText("x")
        // Task 0 opens the file, and task 1 closes the lazily held file, which leaves its channel
        // closed.
        val raf = ProviderTask(0, file).invoke() as RandomAccessFile
        ProviderTask(1, lazyOf(raf)).invoke()
        assertEquals(false, raf.channel.isOpen)

        // Task 2 yields the descriptor of a polymorphic serializer, with its type and value
        // elements.
        val polymorphic = ProviderTask(2, PolymorphicSerializer(Runnable::class)).invoke() as SerialDescriptor
        assertEquals("kotlinx.serialization.Polymorphic<Runnable>", polymorphic.serialName)
        assertEquals(PolymorphicKind.OPEN, polymorphic.kind)
        assertEquals(listOf("type", "value"), polymorphic.elementNames.toList())

        // Task 6 yields an object descriptor named kotlin.Unit that carries the given annotation
        // list.
        val unit = ProviderTask(6, ObjectTypeSerializer(listOf(Deprecated("x")))).invoke() as SerialDescriptor
        assertEquals(listOf("kotlin.Unit", StructureKind.OBJECT, 1), listOf(unit.serialName, unit.kind, unit.annotations.size))

        // The descriptor hash matches kotlinx's own for the same descriptor.
        val step = buildClassSerialDescriptor("Step") { element<Int>("n"); element<String>("text") }
        // Wraps kotlinx's descriptor so that it also implements DescriptorImpl, with no type
        // parameters.
        val impl = object : DescriptorImpl, SerialDescriptor by step {
            override val typeParameters = emptyArray<SerialDescriptor>()
        }
        // Task 4 hashes the wrapper; matching kotlinx's value means the same fields feed the hash.
        assertEquals(step.hashCode(), ProviderTask(4, impl).invoke())
    }
}
