package com.dranotix.presencesdk.util

import com.dranotix.presencesdk.eventlist.TmxEventListModel
import com.dranotix.presencesdk.login.ConfigManager

/**
 * Native (in-app) resale runs in the US and Canada markets, for Archtics events the event allows
 * resale on and that are not resold by a third party.
 */
fun isNativePostingEnabledInCurrentMarketPlace(configManager: ConfigManager, eventInfo: TmxEventListModel.EventInfo): Boolean =
    (configManager.isUS() || configManager.isCanada()) && !eventInfo.mIsHostEvent &&
        eventInfo.mCanResell && !eventInfo.mThirdPartyResale

/** Native (in-app) transfer runs in the US and Canada markets for events that allow transfer. */
fun isNativeTransferEnabledInCurrentMarketPlace(configManager: ConfigManager, eventInfo: TmxEventListModel.EventInfo): Boolean =
    (configManager.isUS() || configManager.isCanada()) && eventInfo.mCanTransfer
