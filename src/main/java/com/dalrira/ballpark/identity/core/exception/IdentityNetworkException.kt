/*
 * Identity failure whose fixed message asks the user to check the network.
 */
package com.dalrira.ballpark.identity.core.exception

class IdentityNetworkException: IdentityException("Please check your network connection and try again")
