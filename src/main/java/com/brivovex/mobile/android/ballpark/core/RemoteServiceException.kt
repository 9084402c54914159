/*
 * Open base exception for remote service failures, built with or without a message.
 */
package com.brivovex.mobile.android.ballpark.core

open class RemoteServiceException : Exception {

    constructor(msg: String) : super(msg)

    constructor() : super()
}
