/*
 * Narrows generic kotlinx decoders and encoders to their JSON forms so serializers can read and
 * write JsonElement trees, failing at once and naming the actual class otherwise.
 */
package shared

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder

/** The JSON element serializers work only inside the Json format; any other decoder is refused. */
fun Decoder.asJsonDecoder(): JsonDecoder = this as? JsonDecoder
    ?: throw IllegalStateException("This serializer can be used only with Json format. Expected Decoder to be JsonDecoder, got ${this::class}")

/**
 * Encoder side of the same check, throwing the same IllegalStateException for any non-JSON
 * encoder.
 */
fun Encoder.asJsonEncoder(): JsonEncoder = this as? JsonEncoder
    ?: throw IllegalStateException("This serializer can be used only with Json format. Expected Encoder to be JsonEncoder, got ${this::class}")
