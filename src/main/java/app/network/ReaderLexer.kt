package app.network

import json.internal.JsonDecodingException
import java.io.Reader

/**
 * Splits the JSON text read from [reader] into tokens and whole values, refilling [buffer] as it goes.
 * Token codes: 1 string, 4 comma, 5 colon, 6 `{`, 7 `}`, 8 `[`, 9 `]`, 10 end of input, 0 anything else.
 */
open class ReaderLexer(private val reader: Reader, private val buffer: CharArray) {
    private var position = 0
    private var limit = 0

    /** The char at the current position, or -1 at the end of input. */
    protected fun current(): Int {
        if (position == limit) {
            limit = reader.read(buffer, 0, buffer.size).coerceAtLeast(0)
            position = 0
        }
        return if (position < limit) buffer[position].code else -1
    }

    protected fun skip() {
        position++
    }

    /** The comment-aware lexer skips a comment here and returns true; this one has none to skip. */
    protected open fun skipComment(): Boolean = false

    private fun skipWhitespace() {
        while (true) {
            if (skipComment()) continue
            val code = current()
            if (code < 0 || !code.toChar().isWhitespace()) return
            skip()
        }
    }

    fun peekNextToken(): Byte {
        skipWhitespace()
        return when (current()) {
            -1 -> 10
            '"'.code -> 1
            ','.code -> 4
            ':'.code -> 5
            '{'.code -> 6
            '}'.code -> 7
            '['.code -> 8
            ']'.code -> 9
            else -> 0
        }.toByte()
    }

    fun consumeNextToken(expected: Byte) {
        val token = peekNextToken()
        if (token != expected) throw JsonDecodingException(-1, "Expected token $expected, but had $token", "")
        skip()
    }

    /** Reads the next whole value (object, array, string or other literal) as its JSON text. */
    fun readValue(): String {
        skipWhitespace()
        val text = StringBuilder()
        var depth = 0
        var inString = false
        while (true) {
            if (!inString && skipComment()) continue
            val code = current()
            if (code < 0) break
            val ch = code.toChar()
            if (inString) {
                text.append(ch)
                skip()
                if (ch == '\\') {
                    if (current() >= 0) text.append(current().toChar()).also { skip() }
                } else if (ch == '"') {
                    inString = false
                    if (depth == 0) break
                }
                continue
            }
            // A bare literal ends at whitespace or at the next delimiter.
            if (depth == 0 && text.isNotEmpty() && (ch.isWhitespace() || ch in ",:]}")) break
            text.append(ch)
            skip()
            when (ch) {
                '"' -> inString = true
                '{', '[' -> depth++
                '}', ']' -> if (--depth <= 0) break
            }
        }
        return text.toString()
    }
}
