/*
 * Identity failure with a fixed message asking the user to check their connection.
 */
package com.dalrira.identity.idk.api.exception

class IdentityNetworkException: IdentityException("Please check your network connection and try again")
