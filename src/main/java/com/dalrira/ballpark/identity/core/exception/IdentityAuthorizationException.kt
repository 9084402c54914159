/*
 * Identity failure whose fixed message reports a bad email and password pair.
 */
package com.dalrira.ballpark.identity.core.exception

class IdentityAuthorizationException : IdentityException("Invalid email and password")
