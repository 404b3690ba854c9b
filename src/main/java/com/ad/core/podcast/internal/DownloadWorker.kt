/*
 * Downloads the URL given in the worker's input data to a local file as a WorkManager background
 * job, publishing progress as it goes. doWork reads the "from" and "to" keys, opens a connection
 * on the IO dispatcher and passes its stream and reported length to copyStreamToFile, which copies
 * in 4 KB chunks. Each progress update carries "total", "fileLength" and "status"; status becomes
 * "cancel" once the worker is stopped mid-copy.
 */
package com.ad.core.podcast.internal

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URL
import kotlin.io.use
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadWorker(appContext: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(appContext, workerParameters) {

    companion object {

        /**
         * Opens the file with append set to false, so any existing file is overwritten; both
         * streams are closed by use even when a read or write throws.
         */
        private suspend fun copyStreamToFile(
            taskWorker: DownloadWorker,
            inputStream: InputStream,
            outputPath: String,
            fileLength: Long
        ) {
            inputStream.buffered().use { input ->
                FileOutputStream(outputPath, false).use { output ->
                    taskWorker.setProgress(
                        Data.Builder().apply {
                            // A zero-byte update is published before any read, so observers learn
                            // fileLength early; it is -1 when the server gives no length.
                            put("total", 0)
                            put("fileLength", fileLength)
                            put("status", "success")
                        }.build()
                    )

                    val byteArray = ByteArray(4096)
                    var updateDistance = 0L
                    var bytesWritten = 0L
                    while (true) {
                        val bytes = input.read(byteArray, 0, byteArray.size)
                        if (bytes == -1) break

                        bytesWritten += bytes
                        updateDistance += bytes
                        output.write(byteArray, 0, bytes)

                        // Checked after each chunk is written, so the partial file is kept and
                        // still flushed when the loop breaks.
                        if (taskWorker.isStopped) {
                            taskWorker.setProgress(
                                Data.Builder().apply {
                                    put("total", bytesWritten)
                                    put("fileLength", fileLength)
                                    put("status", "cancel")
                                }.build()
                            )

                            break
                        }

                        // Progress is reported once per 100 KB read
                        if (updateDistance >= 100 * 1024L) {
                            // Subtracting keeps any overshoot: with full 4096-byte reads, the 25th
                            // read reaches 102400, reports, and leaves 0.
                            updateDistance -= 100 * 1024L

                            taskWorker.setProgress(
                                Data.Builder().apply {
                                    put("total", bytesWritten)
                                    put("fileLength", fileLength)
                                    put("status", "success")
                                }.build()
                            )
                        }
                    }
                    output.flush()
                }
            }
        }

    }

    override suspend fun doWork(): Result {
        val urlString = inputData.getString("from")
        val outputPath = inputData.getString("to")

        // Fails straight away if either the source or the destination key is absent.
        if (urlString == null || outputPath == null) return Result.failure()

        return withContext(Dispatchers.IO) {
            // Connection errors and stream errors propagate out of withContext instead of
            // producing a Result.
            val connection = URL(urlString).openConnection()
            copyStreamToFile(
                this@DownloadWorker,
                connection.getInputStream(),
                outputPath,
                connection.contentLength.toLong()
            )
            Result.success()
        }
    }

}
