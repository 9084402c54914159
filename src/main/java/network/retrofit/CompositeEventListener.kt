/*
 * Relays five OkHttp call events (start, response headers end, response body end, call end, call
 * failure) to every listener in its list; OkHttpClientBuilder uses it when more than one listener
 * factory is set, and other events do nothing.
 */
package network.retrofit

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Response
import java.io.IOException

/** Hands a call's start, response and end events to several OkHttp listeners. */
internal class CompositeEventListener(private val listeners: List<EventListener>) : EventListener() {
    /**
     * Listeners hear each event in list order; one that throws stops the rest from hearing it.
     */
    override fun callStart(call: Call) = listeners.forEach { it.callStart(call) }
    override fun responseHeadersEnd(call: Call, response: Response) = listeners.forEach { it.responseHeadersEnd(call, response) }
    override fun responseBodyEnd(call: Call, byteCount: Long) = listeners.forEach { it.responseBodyEnd(call, byteCount) }
    override fun callEnd(call: Call) = listeners.forEach { it.callEnd(call) }
    override fun callFailed(call: Call, ioe: IOException) = listeners.forEach { it.callFailed(call, ioe) }
}
