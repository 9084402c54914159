/*
 * Holds a mutable showNotification flag that defaults to false; @JvmOverloads adds shorter
 * constructors for Java callers.
 */
package app.garnovan

import android.content.Context

class CollectorConfig @JvmOverloads constructor(
    context: Context,
    var showNotification: Boolean = false,
    retentionPeriod: RetentionPeriod = RetentionPeriod.ONE_HOUR
)
