/*
 * Four retention choices; CollectorConfig defaults its retentionPeriod parameter to ONE_HOUR.
 */
package app.garnovan

enum class RetentionPeriod {
    ONE_HOUR,
    ONE_DAY,
    ONE_WEEK,
    FOREVER
}
