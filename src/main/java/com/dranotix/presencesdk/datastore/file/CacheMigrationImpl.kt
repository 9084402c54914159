/*
 * Performs a one-time copy of the app's files directory into the SDK cache folder, guarded by a
 * cache version stored in SharedPreferences named after the package.
 */
package com.dranotix.presencesdk.datastore.file

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import java.io.File
import java.io.IOException

class CacheMigrationImpl: CacheMigration {

    override fun migrate(context: Context) {
        val sharedPreferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

        // A missing key reads as 0, so a fresh install also triggers the copy.
        if (sharedPreferences.getInt("psdk_cache_version", 0) == 0) {
            copyLegacyCache(context, sharedPreferences)
        }
    }

    fun copyLegacyCache(context: Context, sharedPreferences: SharedPreferences) {
        val fileHelper = FileHelperImpl(context)

        // The source is the whole files directory, which also contains the destination cache
        // folder.
        val fromPath = "${context.filesDir.path}"

        val rootCache = File(fromPath)
        val newCache = File(fileHelper.getPDSKCachePath())

        try {
            fileHelper.copyDirectory(rootCache, newCache)

        } catch (ex: IOException){
            // A copy failure is only printed; the version is still set to 1 below, so the copy is
            // not tried again.
            ex.printStackTrace()
        }

        sharedPreferences.edit {
            putInt("psdk_cache_version", 1)
        }
    }
}
