package com.calralia.drive.net.requests

import okio.Buffer
import okio.ForwardingSink
import okio.Sink

// Reports the running total of written bytes to the listener.
class ProgressSink(sink: Sink, private val listener: ProgressRequestListener) : ForwardingSink(sink) {

    private var bytesWritten: Long = 0

    /**
     * Counts only after the write succeeds, so a failing write reports no progress for that chunk.
     */
    override fun write(source: Buffer, byteCount: Long) {
        super.write(source, byteCount)
        bytesWritten += byteCount
        // Called once per chunk, so the listener may get many calls for one upload.
        listener.onProgress(bytesWritten)
    }
}
