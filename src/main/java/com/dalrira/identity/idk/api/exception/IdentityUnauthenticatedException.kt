/*
 * Identity failure built through the no-message constructor, so its message is null.
 */
package com.dalrira.identity.idk.api.exception

class IdentityUnauthenticatedException : IdentityException()
