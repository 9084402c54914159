/*
 * Turns a DefaultEvent into a JSON payload with a one-element "spans" array and the environment
 * name. Before converting, it copies the event with its metrics and user meta passed through the
 * attribute sanitizer. The user meta values are then made strings, and unset ones are removed.
 */
package app.span.export

import app.telemetry.AttributeSanitizer
import app.telemetry.DefaultDataConstraints
import core.MissingValue
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.util.Date
import model.DefaultEvent
import serialization.Serializer

class SpanSerializer(private val envName: String, private val dataConstraints: AttributeSanitizer = DefaultDataConstraints()): Serializer<DefaultEvent> {
    fun applyConstraints(model: DefaultEvent): DefaultEvent {
        return model.copy(
            metrics = constrainMetrics(model.metrics),
            context = model.context.copy(
                user = constrainUser(model.context.user)
            )
        )
    }

    private fun constrainMetrics(metrics: DefaultEvent.SpanMetrics): DefaultEvent.SpanMetrics {
        return metrics.copy(values = dataConstraints.validateAttributes(metrics.values, "metrics"))
    }

    private fun constrainUser(usr: DefaultEvent.SpanUserInfo): DefaultEvent.SpanUserInfo {
        val stringMap = dataConstraints.validateAttributes(usr.meta, "meta.usr")

        // Null values and the missing-value marker map to null and are filtered out, so the cast
        // to a non-null string map holds.
        return usr.copy(meta = stringMap.mapValues {
            toStringValue(it.value)
        }.filterValues {
            it != null
        } as Map<String, String>)
    }

    private fun toStringValue(element: Any?): String? {
        if(element == MissingValue.marker() || element == null) {
            return null
        }
        return when(element) {
            is JsonPrimitive -> {
                // A JSON primitive gives its raw value, so a string primitive has no surrounding
                // quotes, unlike with toString.
                element.asString
            }
            is Date -> {
                // Dates are written as epoch milliseconds, e.g. a Date one second after the epoch
                // gives "1000".
                element.time.toString()
            }
            else -> {
                element.toString()
            }
        }
    }

    override fun serialize(model: DefaultEvent): String? {
        val elem = applyConstraints(model).toJson()
        val array = JsonArray(1)
        array.add(elem)
        val obj = JsonObject()
        obj.add("spans", array)
        obj.addProperty("env", envName)
        return obj.toString()
    }

    companion object
}
