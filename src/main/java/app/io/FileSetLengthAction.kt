/*
 * Streams a reader channel into a file, then cuts the file to the number of bytes copied.
 */
package app.io

import io.ktor.utils.io.ReaderScope
import io.ktor.utils.io.copyTo
import java.io.File
import java.io.RandomAccessFile

class FileSetLengthAction(@JvmField val file: File) : suspend (ReaderScope) -> Unit {

    override suspend fun invoke(scope: ReaderScope) {
        RandomAccessFile(file, "rw").use { randomAccessFile ->
            val copied = scope.channel.copyTo(randomAccessFile.channel, Long.MAX_VALUE)
            // A freshly opened channel starts at position 0, so this drops any bytes left from an
            // earlier, longer file.
            randomAccessFile.setLength(copied)
        }
    }
}
