/*
 * Identity failure with a fixed message saying the user cannot finish registration.
 */
package com.dalrira.identity.idk.api.exception

class IdentityIneligibleException: IdentityException("You are ineligible to complete registration")
