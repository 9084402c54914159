/*
 * Identity failure whose fixed message asks users to recheck their details and connection.
 */
package com.dalrira.ballpark.identity.core.exception

class IdentityClientException : IdentityException("Unable to create account - please make sure you entered all of your information correctly and have a secure connection.")
