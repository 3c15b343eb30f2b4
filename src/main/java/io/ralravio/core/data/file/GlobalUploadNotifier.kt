/*
 * Broadcasts upload status events through a single relay and keeps, for each chat, the latest
 * unfinished status of each upload. Statuses are recorded only while some caller subscribes
 * through observe for that chat, and getAllStatuses returns that snapshot.
 */
package io.ralravio.core.data.file

import com.jakewharton.rxrelay2.PublishRelay
import io.ralravio.core.model.post.FileUploadStatus
import io.reactivex.Observable
import net.gotev.uploadservice.data.UploadInfo
import javax.inject.Inject

class GlobalUploadNotifier @Inject constructor() {

    /**
     * Outer key is a chat id; inner maps hold InProgress or Error statuses until a Success removes
     * them.
     */
    private val statuses =
        linkedMapOf<Int /* chat id*/, MutableMap<String /* upload id */, FileUploadStatus>>()

    private val notifierRelay = PublishRelay.create<FileUploadStatus>()

    fun send(message: FileUploadStatus) = notifierRelay.accept(message)

    fun getAllStatuses(chatId: Int) = statuses[chatId]?.values?.toList() ?: emptyList()

    /**
     * Each subscriber receives only events whose upload id starts with the chat id and a dash: for
     * chat 7, "7-a" passes while "70-a" does not. The recording side effect runs once per
     * subscriber.
     */
    fun observe(chatId: Int): Observable<FileUploadStatus> = notifierRelay
        .doOnNext { status ->
            if (!status.uploadInfo.uploadId.startsWith("$chatId-")) return@doOnNext
            // A fresh map is attached to statuses only when a status is stored below.
            val chatStatuses = statuses[chatId] ?: hashMapOf()

            when (status) {
                is FileUploadStatus.Success -> {
                    // Success ends tracking for that upload. Completed events are passed on but
                    // never stored.
                    chatStatuses.remove(status.uploadInfo.uploadId)
                }
                is FileUploadStatus.Completed -> {
                    /** no need to store */
                }
                else -> {
                    chatStatuses[status.uploadInfo.uploadId] = status
                    statuses[chatId] = chatStatuses
                }
            }
        }
        .hide()
        .filter { status ->
            status.uploadInfo.uploadId.startsWith("$chatId-")
        }

    fun removeStatus(chatId: Int, uploadId: String) {
        statuses[chatId]?.remove(uploadId)
    }

    fun onProgress(uploadInfo: UploadInfo) {
        send(FileUploadStatus.InProgress(uploadInfo))
    }

    fun onCompleted(uploadInfo: UploadInfo) {
        send(FileUploadStatus.Completed(uploadInfo))
    }

    fun onSuccess(uploadInfo: UploadInfo) {
        send(FileUploadStatus.Success(uploadInfo))
    }

    fun onError(uploadInfo: UploadInfo, throwable: Throwable) {
        send(FileUploadStatus.Error(uploadInfo, throwable))
    }

}
