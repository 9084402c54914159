/*
 * Locates files inside the "presence_sdk_cache" folder under the app's files directory and copies
 * directory trees. Both stream getters create that folder first, so a FileNotFoundException from
 * the input getter comes from a missing file, not a missing folder. copyDirectory and copyEntry
 * call each other to walk nested folders, and copyFile does the byte copy for each leaf file.
 */
package com.dranotix.presencesdk.datastore.file

import android.content.Context

import com.dranotix.presencesdk.util.Log

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class FileHelperImpl(val context: Context): FileHelper {

    @Throws(FileNotFoundException::class)
    override fun getFileInputStream(fileName: String): FileInputStream {
        val cacheDir = getPDSKCachePath()

        // The mkdirs result is ignored; if creation fails, opening the stream below fails instead.
        File(cacheDir).mkdirs()
        val file = File(cacheDir, fileName)

        // The caller owns the returned stream and must close it.
        return FileInputStream(file)
    }

    @Throws(FileNotFoundException::class)
    override fun getFileOutputStream(fileName: String): FileOutputStream {
        val cacheDir = getPDSKCachePath()

        File(cacheDir).mkdirs()
        val file = File(cacheDir, fileName)

        // An existing file is truncated, not appended to.
        return FileOutputStream(file)
    }

    override fun getPDSKCachePath(): String {
        val path = context.filesDir

        // For example, a files directory of "/data/data/app/files" yields
        // "/data/data/app/files/presence_sdk_cache".
        return "%s/%s".format(path, "presence_sdk_cache")
    }

    @Throws(IOException::class)
    override fun copyDirectory(sourceDirectory: File, destinationDirectory: File) {
        if (!destinationDirectory.exists()) {
            // mkdir creates only the last path level, so the destination's parent must already
            // exist.
            destinationDirectory.mkdir()
        }

        // list() returns null when the source is not a readable directory, and then nothing is
        // copied.
        sourceDirectory.list()?.forEach { fileOrFolder ->
            Log.d("copy", "copying $fileOrFolder")

            // Skip the cache folder itself so it is not copied into itself.
            if(fileOrFolder != "presence_sdk_cache") {
                copyEntry(File(sourceDirectory, fileOrFolder), File(destinationDirectory, fileOrFolder))
            }
        }
    }

    @Throws(IOException::class)
    fun copyEntry(source: File, destination: File) {
        if (source.isDirectory) {
            copyDirectory(source, destination)
        } else {
            copyFile(source, destination)
        }
    }

    @Throws(IOException::class)
    fun copyFile(sourceFile: File, destinationFile: File) {
        FileInputStream(sourceFile).use { inputStream ->
            FileOutputStream(destinationFile).use { outputStream ->
                val buffer = ByteArray(1024)
                var bytesRead: Int
                // read returns -1 at end of stream, ending the loop; each chunk writes only the
                // bytes actually read.
                while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                    outputStream.write(buffer, 0, bytesRead)
                }
            }
        }
    }
}
