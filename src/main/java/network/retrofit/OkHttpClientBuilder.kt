package network.retrofit

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/** An OkHttp client with the given interceptors (in order) and event listener factories. */
class OkHttpClientBuilder {
    private var interceptors: List<Interceptor> = emptyList()
    private var eventListenerFactories: List<EventListener.Factory> = emptyList()

    fun setInterceptors(interceptors: List<Interceptor>) {
        this.interceptors = interceptors
    }

    fun setEventListenerFactories(factories: List<EventListener.Factory>) {
        this.eventListenerFactories = factories
    }

    fun build(): OkHttpClient = OkHttpClient.Builder().apply {
        interceptors.forEach { addInterceptor(it) }
        if (eventListenerFactories.isNotEmpty()) {
            val factories = eventListenerFactories
            // OkHttp takes one listener factory: every factory's listener hears each call.
            eventListenerFactory(EventListener.Factory { call: Call ->
                val listeners = factories.map { it.create(call) }
                if (listeners.size == 1) listeners[0] else CompositeEventListener(listeners)
            })
        }
    }.build()
}
