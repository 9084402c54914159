/*
 * BootstrapException subtype with a fixed message asking the caller to retry later.
 */
package com.dalrira.identity.sso.api

class ServiceNotAvailableException: BootstrapException(msg = "The service is not available. Please try again later.")
