/*
 * Wraps an event type mapper so it may only change an event in place. Any other result, null
 * included, is logged and turned into null, which the composite serializer passes on instead of
 * serializing.
 */
package app.span.export

import analytics.events.EventMapper
import analytics.events.EventTypeMapper
import core.Diagnostics
import java.util.Locale
import model.DefaultEvent

class SpanEventMapper(private val wrappedEventMapper: EventTypeMapper): EventMapper<DefaultEvent> {
    override fun map(event: DefaultEvent): DefaultEvent? {
        val res = wrappedEventMapper.map(event)
        // Only the original instance may be returned; anything else drops the event
        if(res !== event) {
            Diagnostics.logger().log(String.format(Locale.US, "SpanEventMapper: the returned mapped object was not the same instance as the original object. This event will be dropped: %s", event))
            return null
        }
        return res
    }

    companion object
}
