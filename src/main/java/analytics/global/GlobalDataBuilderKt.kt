/*
 * Runs the init block on a fresh builder, then builds; the block must call collectGlobalData.
 */
package analytics.global

fun buildGlobalData(init: GlobalDataBuilder.() -> Unit): GlobalDataProvider {
    val globalDataBuilder = GlobalDataBuilder()
    globalDataBuilder.init()

    return globalDataBuilder.build()
}
