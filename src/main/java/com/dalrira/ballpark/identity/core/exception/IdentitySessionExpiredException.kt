/*
 * Identity failure whose fixed message reports that the session has expired.
 */
package com.dalrira.ballpark.identity.core.exception

class IdentitySessionExpiredException : IdentityException("Session expired")
