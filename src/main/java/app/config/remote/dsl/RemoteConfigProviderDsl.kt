package app.config.remote.dsl

import app.remoteconfig.FirebaseRemoteConfigProvider
import configbuilder.FirebaseRemoteConfigProviderBuilder

/** The remote config over Firebase, set up by [block] (setContext). */
fun remoteConfigProvider(block: FirebaseRemoteConfigProviderBuilder.() -> Unit): FirebaseRemoteConfigProvider =
    FirebaseRemoteConfigProvider(FirebaseRemoteConfigProviderBuilder().apply(block))
