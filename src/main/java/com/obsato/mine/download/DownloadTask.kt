/*
 * Copies an HTTP response body into a file in the app's external downloads directory and then
 * opens it with the package installer through a FileProvider URI. `start` runs inside a caller's
 * coroutine scope: it checks that storage is mounted, then calls `downloadFile`, which streams on
 * the IO dispatcher and posts progress to `dialog.owner`'s progress bar on the main thread. The
 * shared `cancelled` flag stops the copy loop and blocks both the install step and the failure
 * toast. Every exception ends in a log entry and, unless cancelled, a toast.
 */
package com.obsato.mine.download

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.util.Log
import android.widget.Toast
import androidx.core.content.FileProvider
import com.obsato.mine.dialog.DialogHolder
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

class DownloadTask(
    val activity: Context,
    val dialog: DialogHolder
) {
    private val apkName: String by lazy {
        "HT_AiTrip.apk"
    }

    /**
     * Created on first use and may be null when external storage is unavailable; `File(null,
     * apkName)` would then resolve `apkName` relative to the process's working directory.
     */
    private val downloadDir: File? by lazy {
        activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.also { it.mkdirs() }
    }

    /**
     * Read by both the IO copy loop and the main-thread callbacks, so setting it mid-download
     * makes `downloadFile` return null.
     */
    var cancelled = false

    /**
     * Because this is an extension on CoroutineScope, callers need a scope in context, such as
     * `with(task) { scope.start(body) }`.
     */
    fun CoroutineScope.start(responseBody: ResponseBody?) = launch {
        try {
            val body = responseBody ?: throw IOException("Response body is null")
            val storageState = Environment.getExternalStorageState()
            if (storageState != Environment.MEDIA_MOUNTED) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(activity, "SD card is not mounted", Toast.LENGTH_SHORT).show()
                }
                return@launch
            }

            // A null result (cancelled, short or failed copy) hits the elvis throw below, so the
            // outer catch shows the failure toast unless cancelled.
            downloadFile(body)?.let { file ->
                withContext(Dispatchers.Main) {
                    if (!cancelled) {
                        val updateDialog = dialog.owner
                        val context = updateDialog.activity
                        try {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            val packageName = try {
                                context.packageName ?: ""
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ""
                            }
                            // The authority must match a provider declared in the manifest, or
                            // `getUriForFile` throws and the install intent is skipped.
                            val authority = packageName + ".fileProvider"
                            // Without this flag the installer cannot read the content URI.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            intent.setDataAndType(
                                FileProvider.getUriForFile(context, authority, file),
                                "application/vnd.android.package-archive"
                            )
                            context.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Dismisses the dialog even if starting the installer failed.
                        updateDialog.alertDialog.dismiss()
                    }
                }
            } ?: throw IOException("Response body is null")
        } catch (e: Exception) {
            Log.e("DownloadTask", "Download failed: ${e.message}")
            withContext(Dispatchers.Main) {
                if (!cancelled) {
                    Toast.makeText(activity, "Download failed: ${e.message}", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    private suspend fun downloadFile(body: ResponseBody): File? = withContext(Dispatchers.IO) {
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null

        try {
            val outputFile = File(downloadDir, apkName)
            outputFile.parentFile?.mkdirs() // 确保父目录存在

            inputStream = body.byteStream()
            outputStream = FileOutputStream(outputFile)
            val totalBytes = body.contentLength()
            var downloadedBytes = 0L

            val buffer = ByteArray(8192)
            var bytesRead = inputStream.read(buffer)

            // Copies in 8 KB chunks until end of stream or cancellation.
            while (bytesRead != -1 && !cancelled) {
                outputStream.write(buffer, 0, bytesRead)
                downloadedBytes += bytesRead

                // Without a Content-Length (-1) there is no percentage to show.
                if (totalBytes > 0) {
                // Integer math; 250 of 1000 bytes gives 25.
                val progress = (100 * downloadedBytes / totalBytes).toInt()
                withContext(Dispatchers.Main) {
                    val updateDialog = dialog.owner
                    val max = updateDialog.progressBar!!.max
                    val progressBar = updateDialog.progressBar
                    if (progressBar != null) {
                        val progressText = updateDialog.progressText
                        if (progressText != null) {
                            // Scale the download percentage into the bar's range after its base offset
                            val value = updateDialog.progressRange * progress / max + updateDialog.progressBase
                            // Example: with range 50, max 100 and base 50, a progress of 25 gives
                            // 50*25/100+50 = 62, so the text shows 62%.
                            progressBar.progress = value
                            progressText.text = "${value * 100 / max}%"
                        }
                    }
                }
                }

                bytesRead = inputStream.read(buffer)
            }

            // When the length is unknown, any complete read counts as success; otherwise the byte
            // count must match exactly.
            if (!cancelled && (totalBytes <= 0 || downloadedBytes == totalBytes)) {
                outputFile
            } else {
                null
            }
        } catch (e: Exception) {
            Log.e("DownloadTask", "File download failed", e)
            null
        } finally {
            try {
                // The output is closed first so the file is flushed even if closing the input
                // throws.
                outputStream?.close()
                inputStream?.close()
            } catch (e: IOException) {
                Log.w("DownloadTask", "Failed to close streams", e)
            }
        }
    }
}
