package com.dranotix.presencesdk.entry

import android.content.Context
import android.nfc.NfcAdapter

/**
 * Device facts the SDK asks its entry layer about.
 */
class PresenceEntry private constructor() {

    /** Whether the device has NFC, so tickets can be asked for with NFC entry. */
    fun isNfcSupported(context: Context): Boolean = NfcAdapter.getDefaultAdapter(context.applicationContext) != null

    companion object {
        @JvmStatic
        val shared: PresenceEntry = PresenceEntry()
    }
}
