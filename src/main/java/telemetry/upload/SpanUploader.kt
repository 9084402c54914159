/*
 * Configures the base uploader for span payloads: it derives the span upload URL from the
 * endpoint, sends plain UTF-8 text and uses the shared Diagnostics instance.
 */
package telemetry.upload

import diagnostics.Diagnostics
import okhttp3.Call
import network.BaseUploader
import deviceinfo.DeviceInfoSource

open class SpanUploader(
    endpoint: String,
    clientToken: String,
    source: String,
    sdkVersion: String,
    callFactory: Call.Factory,
    androidInfoProvider: DeviceInfoSource
) : BaseUploader(
    uploadUrl = BaseUploader.Endpoints.build(endpoint, BaseUploader.Kind.SPANS),
    clientToken = clientToken,
    source = source,
    sdkVersion = sdkVersion,
    callFactory = callFactory,
    contentType = "text/plain;charset=UTF-8",
    androidInfoProvider = androidInfoProvider,
    diagnostics = Diagnostics.instance()
)
