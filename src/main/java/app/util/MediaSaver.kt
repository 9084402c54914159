/*
 * Copies an image into the device gallery using the URI's path; with no context, or if the file is
 * missing, nothing happens.
 */
package app.util

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.FileNotFoundException

object MediaSaver {

  fun saveImageToGallery(uri: Uri, context: Context?) {
    context?.contentResolver?.let { cr ->
      try {
        MediaStore.Images.Media.insertImage(cr, uri.path, uri.toString(), null)
      } catch (ignored: FileNotFoundException) {}
    }
  }
}
