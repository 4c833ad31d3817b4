package app.network

import java.io.Reader

/** A [ReaderLexer] that also skips `//` line comments and `/* */` block comments outside strings. */
class CommentReaderLexer(reader: Reader, buffer: CharArray) : ReaderLexer(reader, buffer) {
    override fun skipComment(): Boolean {
        if (current() != '/'.code) return false
        skip()
        when (current()) {
            '/'.code -> while (current() >= 0 && current() != '\n'.code) skip()
            '*'.code -> {
                skip()
                var star = false
                while (current() >= 0 && !(star && current() == '/'.code)) {
                    star = current() == '*'.code
                    skip()
                }
                skip()
            }
            else -> throw json.internal.JsonDecodingException(-1, "Expected a comment after '/'", "")
        }
        return true
    }
}
