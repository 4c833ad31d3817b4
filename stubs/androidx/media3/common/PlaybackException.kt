// Stand-in for androidx.media3.common.PlaybackException (Media3, not served).
package androidx.media3.common

/**
 * Holds only message, cause and errorCode, unlike Media3's PlaybackException, which also records
 * timestampMs.
 */
open class PlaybackException(message: String?, cause: Throwable?, @JvmField val errorCode: Int) : Exception(message, cause) {
    companion object {
        const val ERROR_CODE_IO_UNSPECIFIED = 2000
        const val ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED = 3003
    }
}
