package com.dranotix.presencesdk.datastore.file

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/** Moves the SDK's cache from an older place to the current one. */
interface CacheMigration {
    fun migrate(context: Context)
}

/** Files of the SDK's cache folder. */
interface FileHelper {
    fun getFileInputStream(fileName: String): FileInputStream
    fun getFileOutputStream(fileName: String): FileOutputStream
    fun getPDSKCachePath(): String
    fun copyDirectory(sourceDirectory: File, destinationDirectory: File)
}
