/*
 * Base exception for the profile data source, built with or without a message.
 */
package com.dalrira.ballpark.profile.remote.datasource.exception

open class ProfileException : Exception {
    constructor(msg: String) : super(msg)
    constructor() : super()
}
