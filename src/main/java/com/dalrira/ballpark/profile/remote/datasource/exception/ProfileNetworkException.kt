/*
 * Profile failure whose fixed message asks the user to check the network and retry.
 */
package com.dalrira.ballpark.profile.remote.datasource.exception

class ProfileNetworkException : ProfileException("Sorry, check your network and try again.")
