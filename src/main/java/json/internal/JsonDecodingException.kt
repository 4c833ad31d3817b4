package json.internal

import kotlinx.serialization.SerializationException

/** A JSON input that does not fit the expected shape; a negative offset means no position is known. */
class JsonDecodingException(offset: Int, message: String, input: CharSequence) : SerializationException(
    (if (offset >= 0) "Unexpected JSON token at offset $offset: $message" else message) + "\nJSON input: $input"
)
