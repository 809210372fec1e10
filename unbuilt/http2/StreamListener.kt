/*
 * Declares per-stream callbacks, each keyed by an Int stream id, that a consumer implements to
 * receive headers, data and resets. All callbacks except the reset callback return a Boolean. NONE
 * is a shared implementation that answers true to every Boolean callback and ignores resets.
 */
package http2

import http2.a_2
import http2.b_2
import ka.d_2

interface StreamListener {

    fun onRequest(streamId: Int, requestHeaders: List<b_2>): Boolean

    fun onHeaders(streamId: Int, responseHeaders: List<b_2>, last: Boolean): Boolean

    fun onData(streamId: Int, source: d_2, byteCount: Int, last: Boolean): Boolean

    fun onRstStream(streamId: Int, errorCode: a_2)
    
    companion object {
        /** Accepts every call; incoming data is skipped. */
        @JvmField val NONE = object : StreamListener {
            override fun onRequest(streamId: Int, requestHeaders: List<b_2>) = true

            override fun onRstStream(streamId: Int, errorCode: a_2) {}

            override fun onHeaders(streamId: Int, responseHeaders: List<b_2>, last: Boolean) = true

            override fun onData(streamId: Int, source: d_2, byteCount: Int, last: Boolean): Boolean {
                // The stream id and the last flag are ignored. Only byteCount, widened to Long, is
                // passed to source before true is returned.
                source.e(byteCount.toLong())
                return true
            }
        }
    }
}
