package com.brivovex.mobile.android.ballpark.profile.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import session.UserSession

/**
 * Filters the upstream flow to only emit [UserSession] values, ignoring any other typed values.
 */
class ProfileUserFlow(private val upstream: Flow<Any?>) : Flow<UserSession> {
    override suspend fun collect(collector: FlowCollector<UserSession>) {
        val filtering =
            object : FlowCollector<Any?> {
                override suspend fun emit(value: Any?) {
                    // Null and other types are dropped, so this flow emits nothing until upstream
                    // sends a UserSession.
                    if (value is UserSession) {
                        collector.emit(value)
                    }
                }
            }
        // Each collect starts a new upstream collection; nothing is cached between collectors.
        upstream.collect(filtering)
    }
}
