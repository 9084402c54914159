package com.dranotix.presencesdk.resale.resalesdk

/** Hears that the resale web flow is done. */
interface ResaleSdkListener {
    fun done()
}
