/*
 * BootstrapException subtype with a fixed message reporting an invalid refresh token.
 */
package com.dalrira.identity.sso.api

class InvalidRefreshTokenException: BootstrapException(msg = "The refresh token provided is not valid to create a bootstrap token.")
