/*
 * Open base for identity failures, built either with or without a message.
 */
package com.dalrira.ballpark.identity.core.exception

open class IdentityException : Exception {
    constructor() : super()
    constructor(msg: String): super(msg)
}
