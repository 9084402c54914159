/*
 * Identity failure whose fixed message says that no access token was found.
 */
package com.dalrira.identity.idk.api.exception

class IdentityNotFoundException: IdentityException("Access token not found")
