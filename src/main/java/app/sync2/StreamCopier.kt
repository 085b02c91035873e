@file:JvmName("StreamCopier")

package app.sync2

import java.io.InputStream
import java.io.OutputStream

/**
 * Copies [input] to [output] until the end of the input or until [isCancelled] says so; [onProgress] gets the
 * bytes copied so far. Returns the bytes copied. The streams stay open.
 */
fun copy(
    input: InputStream,
    output: OutputStream,
    onProgress: ((Long) -> Unit)?,
    isCancelled: (() -> Boolean)?,
): Long {
    val buffer = ByteArray(8192)
    var copied = 0L
    while (isCancelled?.invoke() != true) {
        val read = input.read(buffer)
        if (read < 0) break
        output.write(buffer, 0, read)
        copied += read
        onProgress?.invoke(copied)
    }
    return copied
}
