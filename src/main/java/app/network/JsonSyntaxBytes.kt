package app.network

import java.nio.charset.Charset

/**
 * The JSON array delimiters, encoded once in the given charset.
 */
class JsonSyntaxBytes(charset: Charset) {
    /**
     * In multi-byte charsets such as UTF-16 these can be longer than one byte.
     */
    val openBracket: ByteArray = "[".toByteArray(charset)
    val closeBracket: ByteArray = "]".toByteArray(charset)
    val comma: ByteArray = ",".toByteArray(charset)
}
