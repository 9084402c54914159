/*
 * Identity failure signalling that the email already belongs to an existing account.
 */
package com.dalrira.identity.idk.api.exception

class IdentityAccountAlreadyExists: IdentityException("An account with this email already exists.")
