package com.brivovex.mobile.android.ballpark.config

import config.RemoteConfigProvider

/** The support chat bot web view, from the remote config (key "support_chat_url"; no URL means no chat bot). */
class WebViewConfig(private val remoteConfig: RemoteConfigProvider) {
    val chatBotUrl: String
        get() = remoteConfig.supportChatUrl

    val chatBotEnabled: Boolean
        get() = remoteConfig.supportChatUrl.isNotBlank()
}
