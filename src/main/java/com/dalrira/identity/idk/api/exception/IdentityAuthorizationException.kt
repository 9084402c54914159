/*
 * Identity failure carrying a fixed message about an invalid email and password.
 */
package com.dalrira.identity.idk.api.exception

class IdentityAuthorizationException : IdentityException("Invalid email and password")
