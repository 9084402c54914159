/*
 * Base type for identity failures, built with a fixed message or with none.
 */
package com.dalrira.identity.idk.api.exception

open class IdentityException : Exception {
    constructor(msg: String) : super(msg)
    constructor() : super()
}
