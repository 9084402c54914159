/*
 * Identity failure with a fixed user-facing message explaining that account creation failed.
 */
package com.dalrira.identity.idk.api.exception

class IdentityClientException: IdentityException("Unable to create account - please make sure you entered all of your information correctly and have a secure connection.")
