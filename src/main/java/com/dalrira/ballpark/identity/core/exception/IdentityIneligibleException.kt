/*
 * Identity failure with a fixed message saying registration cannot be completed.
 */
package com.dalrira.ballpark.identity.core.exception

class IdentityIneligibleException: IdentityException("You are ineligible to complete registration")
