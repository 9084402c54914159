/*
 * Identity failure built with no message, through the base no-argument constructor.
 */
package com.dalrira.ballpark.identity.core.exception

class IdentityUnauthenticatedException : IdentityException()
