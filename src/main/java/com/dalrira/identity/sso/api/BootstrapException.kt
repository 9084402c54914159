/*
 * Open base exception that passes its message straight to Exception.
 */
package com.dalrira.identity.sso.api

open class BootstrapException(msg: String): Exception(msg)
