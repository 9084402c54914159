/*
 * Supplies a TelemetryListener that accepts every callback and does nothing with it, for places
 * where telemetry events must go somewhere but should not be recorded. It keeps no state, so calls
 * need no particular order, keys need not match, and nothing is retained.
 */
package app.telemetry2

import telemetry.ActionType
import telemetry.ErrorSource
import telemetry.ResourceKind
import timing.NetworkTimings
import view.ViewScope

class NoOpTelemetryListener : TelemetryListener {
    override fun setViewType(viewId: String, type: ViewEventType) {}

    override fun startView(key: Any, name: String, attributes: Map<String, Any?>) {}

    override fun stopView(key: Any, attributes: Map<String, Any?>) {}

    override fun stopViewLoading(key: Any, loadingTimeInNs: Long, type: ViewScope.LoadingType) {}

    override fun startAction(type: ActionType, name: String, attributes: Map<String, Any?>) {}

    override fun stopAction(type: ActionType, name: String, attributes: Map<String, Any?>) {}

    override fun addAction(type: ActionType, name: String, attributes: Map<String, Any?>) {}

    /**
     * No resource entry is created, so a later stopResource, stopResourceWithError, removeResource
     * or addTiming with the same key has nothing to look up and still succeeds.
     */
    override fun startResource(
        key: String,
        method: String,
        url: String,
        attributes: Map<String, Any?>
    ) {}

    override fun stopResource(
        key: String,
        statusCode: Int?,
        size: Long?,
        kind: ResourceKind,
        attributes: Map<String, Any?>
    ) {}

    override fun stopResourceWithError(
        key: String,
        statusCode: Int?,
        message: String,
        source: ErrorSource,
        throwable: Throwable,
        attributes: Map<String, Any?>
    ) {}

    /**
     * With no stored views, actions or resources, there is nothing to clear.
     */
    override fun reset() {}

    override fun removeResource(key: String) {}

    override fun addTiming(key: String, timing: NetworkTimings) {}

    override fun logMessage(message: String) {}

    /**
     * A null throwable is accepted and ignored just like a present one.
     */
    override fun logException(message: String, throwable: Throwable?) {}

    override fun logErrorWithAttributes(
        message: String,
        source: ErrorSource,
        throwable: Throwable?,
        attributes: Map<String, Any?>
    ) {}

    override fun logErrorWithSource(
        message: String,
        source: ErrorSource,
        throwable: Throwable
    ) {}

    override fun addLongTask(durationNs: Long, target: String) {}
}
