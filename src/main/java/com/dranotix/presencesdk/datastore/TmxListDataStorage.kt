package com.dranotix.presencesdk.datastore

import android.content.Context
import com.dranotix.presencesdk.util.Log
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.IOException

/**
 * Keeps a list of T as JSON in a file of the app's files folder.
 */
class TmxListDataStorage<T>(context: Context, private val itemClass: Class<T>) {
    private val filesDir: File = context.applicationContext.filesDir
    private val gson = Gson()

    private fun fileOf(fileName: String) = File(filesDir, fileName)

    /** The list last stored under the name; empty when there is none or it can't be read. */
    fun getLatestKnownDataFromLocalFile(fileName: String?): List<T> {
        if (fileName.isNullOrEmpty()) return emptyList()
        val file = fileOf(fileName)
        if (!file.exists()) return emptyList()
        return try {
            val type = TypeToken.getParameterized(List::class.java, itemClass).type
            gson.fromJson<List<T>>(file.readText(), type) ?: emptyList()
        } catch (e: IOException) {
            Log.e(TAG, "Failed to read $fileName", e)
            emptyList()
        } catch (e: JsonParseException) {
            Log.e(TAG, "Failed to parse $fileName", e)
            emptyList()
        }
    }

    /** Replaces what is stored under the name with the list; false when writing failed. */
    fun storeLatestDataToLocalFile(data: List<T>?, fileName: String): Boolean {
        return try {
            fileOf(fileName).writeText(gson.toJson(data ?: emptyList<T>()))
            true
        } catch (e: IOException) {
            Log.e(TAG, "Failed to write $fileName", e)
            false
        }
    }

    fun deleteFile(fileName: String): Boolean = fileOf(fileName).delete()

    private companion object {
        const val TAG = "TmxListDataStorage"
    }
}
