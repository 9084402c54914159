/*
 * BootstrapException subtype whose message embeds the rejected host in brackets.
 */
package com.dalrira.identity.sso.api

class UnsupportedHostException(host: String): BootstrapException(msg = "The host of the supplied URL is not supported by this configuration: [$host]")
