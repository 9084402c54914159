/*
 * Identity failure carrying a fixed message that the email is already registered.
 */
package com.dalrira.ballpark.identity.core.exception

class IdentityAccountAlreadyExists : IdentityException("An account with this email already exists.")
