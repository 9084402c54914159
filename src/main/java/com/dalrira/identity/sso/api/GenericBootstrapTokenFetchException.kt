/*
 * BootstrapException subtype whose message is supplied by the caller.
 */
package com.dalrira.identity.sso.api

class GenericBootstrapTokenFetchException(message: String): BootstrapException(msg = message)
