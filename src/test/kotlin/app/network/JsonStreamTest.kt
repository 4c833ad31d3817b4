/*
 * Tests ChannelJsonDecoder, which decodes a byte channel into a lazy sequence of values, and
 * JsonChannelEmitter, which writes values to a channel as comma-separated JSON.
 */
package app.network

import io.ktor.util.reflect.typeInfo
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readRemaining
import kotlinx.coroutines.runBlocking
import kotlinx.io.readString
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class JsonStreamTest {
    @Serializable
    data class Step(val n: Int, val text: String = "")

    /**
     * Asking for Sequence<Step> makes decode return the lazy sequence itself.
     */
    private fun decode(text: String): Sequence<*> =
        ChannelJsonDecoder(ByteReadChannel(text), typeInfo<Sequence<Step>>(), Json).decode() as Sequence<*>

    @Test
    fun decodesAnArrayLazilyAndOnlyOnce() {
        /**
         * The comma and brackets inside the string must not split the elements.
         */
        val steps = decode(""" [ {"n":1,"text":"a, [b]"}, {"n":2} ] """)
        assertEquals(listOf(Step(1, "a, [b]"), Step(2)), steps.toList())
        /**
         * The sequence can be iterated only once, so a second toList throws.
         */
        assertThrows(IllegalStateException::class.java) { steps.toList() }
    }

    @Test
    fun decodesWhitespaceSeparatedValues() {
        // Values separated only by whitespace, with no enclosing array, also decode.
        assertEquals(listOf(Step(1), Step(2)), decode("{\"n\":1}\n{\"n\":2}").toList())
    }

    @Test
    fun emitterWritesCommaSeparatedElements() = runBlocking {
        val channel = ByteChannel()
        @Suppress("UNCHECKED_CAST")
        val emitter = JsonChannelEmitter(channel, JsonSyntaxBytes(Charsets.UTF_8), JsonElementSerializer(Json),
            Step.serializer() as KSerializer<Any?>, Charsets.UTF_8)
        emitter.emit(Step(1))
        emitter.emit(Step(2, "b"))
        channel.close()
        // A comma goes only between elements, with no brackets and no trailing comma, and the
        // default text is left out of the first element.
        assertEquals("""{"n":1},{"n":2,"text":"b"}""", channel.readRemaining().readString())
    }
}
