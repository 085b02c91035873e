/*
 * Wraps a request body so its bytes pass through a ProgressSink, which reports the running total
 * to the listener, while length and type come from the wrapped body.
 */
package com.calralia.drive.net.requests

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.buffer
import java.io.File

class ProgressRequestBody(private val requestBody: RequestBody,
                          private val listener: ProgressRequestListener) : RequestBody() {

    /**
     * Sends the file as application/octet-stream.
     */
    constructor(file: File, listener: ProgressRequestListener) :
            this(file.getOctetStreamRequestBody(), listener)

    override fun contentLength(): Long = requestBody.contentLength()

    override fun contentType(): MediaType? = requestBody.contentType()

    override fun writeTo(sink: BufferedSink) {
        val progressSink: BufferedSink = ProgressSink(sink, listener).buffer()
        requestBody.writeTo(progressSink)
        // Without this flush, bytes still held in the buffer would not reach the sink or be
        // counted.
        progressSink.flush()
    }
}
