/*
 * Serializes a legacy span in three steps: convert it to a DefaultEvent, run that through the
 * event mapper, then serialize the result with the span serializer. A null from the mapper gives
 * null and skips serialization.
 */
package app.span.export

import analytics.events.EventMapper
import legacy.LegacySpan
import mapping.LegacyMapper
import model.DefaultEvent
import serialization.Serializer

class CompositeSpanSerializer(private val legacyMapper: LegacyMapper<LegacySpan, DefaultEvent>, private val spanEventMapper: EventMapper<DefaultEvent>, private val spanSerializer: Serializer<DefaultEvent>): Serializer<LegacySpan> {
    override fun serialize(model: LegacySpan): String? {
        val event = legacyMapper.map(model)
        val mappedEvent = spanEventMapper.map(event)
        if(mappedEvent == null) {
            return null
        }
        return spanSerializer.serialize(mappedEvent)
    }
}
