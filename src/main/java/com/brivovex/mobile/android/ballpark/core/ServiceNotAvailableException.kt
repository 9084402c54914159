package com.brivovex.mobile.android.ballpark.core

/**
 * Exception thrown when the service is not available.
 */
class ServiceNotAvailableException :
    RemoteServiceException(
        "The service is not available. Please try again later."
    )
