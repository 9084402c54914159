package app.weblogs

import android.content.Context
import bc.f_2
import com.datadog.android.core.internal.persistence.file.batch.BatchFileHandler
import com.google.gson.JsonObject
import rb.h_2
import tb.e_2
import app.storage.d_2
import java.util.concurrent.ExecutorService

/**
 * Storage for web log events, kept under the "web-logs" feature name.
 */
class WebLogsFeature(
    consentProvider: wb.a_2,
    context: Context,
    executorService: ExecutorService,
    internalLogger: fc.a_2,
    localDataEncryption: gd.a_2?
) :
    d_2<JsonObject>(
        e_2(consentProvider, context, "web-logs", executorService, internalLogger),
        executorService,
        ic.c_2(),
        h_2.g.a(),
        f_2.e(),
        BatchFileHandler.d.a(internalLogger, localDataEncryption)
    )
