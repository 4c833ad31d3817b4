@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)

package json.internal

import kotlinx.serialization.json.internal.decodingExceptionOf

/** kotlinx's JsonDecodingException. */
typealias JsonDecodingException = kotlinx.serialization.json.JsonDecodingException

/** kotlinx's exception for input that does not fit the expected shape; callers pass offset -1 (no position known). */
fun JsonDecodingException(offset: Int, message: String, input: CharSequence) = decodingExceptionOf(message, input.toString())
