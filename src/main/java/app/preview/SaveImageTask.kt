/*
 * Copies an existing image file into the shared Pictures collection, then shows a toast naming the
 * resulting path. On Android Q and later it inserts a MediaStore row and writes the file's bytes
 * through the stream returned for that row. On earlier versions it copies the file into the public
 * Pictures directory, overwriting any file with the same name. Any failure in either branch shows
 * the fragment's error message and returns before the toast.
 */
package app.preview

import android.content.ContentValues
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.di.AppUtils
import app.ui.base.BaseActivity
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.net.URLConnection

class SaveImageTask(
    private val host: FileReadyCallback,
    private val file: File
) : Runnable {

    override fun run() {
        // A missing source file ends the task silently, with no error message.
        if (!file.exists()) return

        // Android Q+ use MediaStore
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val relativeLocation = Environment.DIRECTORY_PICTURES
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.TITLE, file.name)
                put(MediaStore.Images.Media.MIME_TYPE, URLConnection.guessContentTypeFromName(file.name))
                put(MediaStore.Images.Media.SIZE, file.length())
                // RELATIVE_PATH places the entry under Pictures, the same directory that the toast
                // path later names.
                put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation)
            }
            val resolver = host.owner.fragment.requireContext().contentResolver
            val uri = resolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            try {
                // A failed insert gives a null uri; the !! throws and the outer catch reports it,
                // skipping the copy.
                resolver.openOutputStream(uri!!).use { outputStream ->
                    val size = file.length().toInt()
                    val bytes = ByteArray(size)
                    try {
                        val bis = BufferedInputStream(FileInputStream(file))
                        // The return value of read is not checked, so the buffer is written out in
                        // full either way.
                        bis.read(bytes, 0, size)
                        bis.close()
                        outputStream?.write(bytes)
                        outputStream?.close()
                        outputStream?.flush()
                    } catch (e: IOException) {
                        throw e
                    }
                }
            } catch (e: Exception) {
                host.owner.fragment.showErrorMessage()
                return
            }
        } else {
            // Before Q the file is copied into the public Pictures directory itself
            try {
                file.copyTo(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), file.name), true)
            } catch (e: Exception) {
                host.owner.fragment.showErrorMessage()
                return
            }
        }

        // Path of the file under the public Pictures directory
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // Joins the Pictures directory and the file name; for example, a Pictures path of
        // /storage/x/Pictures and a file named a.jpg give /storage/x/Pictures/a.jpg.
        val pathToFile = "${dir.absolutePath}".let { p ->
            val f = File(p)
            "${f.absolutePath}/${file.name}"
        }

        // Notify user
        val fragment = host.owner.fragment
        val message = "Your device is MIUI, only set Lock screen with File System, please open $pathToFile"
        try {
            // The toast is shown only when the fragment's activity is a BaseActivity; otherwise
            // the user gets no notice.
            if (fragment.activity is BaseActivity<*>) {
                fragment.activity as BaseActivity<*>
                AppUtils.showToast(message)
            }
        } catch (e: IllegalStateException) {
            // An IllegalStateException raised while building the toast is reported through
            // showError instead of escaping the task.
            AppUtils.showError(fragment, e)
        }
    }
}
