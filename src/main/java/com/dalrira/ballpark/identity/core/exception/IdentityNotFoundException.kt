/*
 * Identity failure whose fixed message says the access token was not found.
 */
package com.dalrira.ballpark.identity.core.exception

class IdentityNotFoundException : IdentityException("Access token not found")
