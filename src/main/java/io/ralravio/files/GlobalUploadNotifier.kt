/*
 * Relays upload events to observers for one chat and caches the latest unfinished status of each
 * upload, grouped by chat id. Upload ids must begin with "<chatId>-", because observe() relies on
 * that prefix. The cache is updated only inside observe()'s stream, once for each active
 * subscriber. PublishRelay does not replay, so events sent while nobody observes a chat never
 * reach getAllStatuses.
 */
package io.ralravio.files

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import javax.inject.Inject
import net.gotev.uploadservice.data.UploadInfo

class GlobalUploadNotifier @Inject constructor() {

    /**
     * Maps chat id to a map from upload id to that upload's most recent status.
     */
    private val statuses: MutableMap<Int, MutableMap<String, FileUploadStatus>> = mutableMapOf()

    private val notifierRelay: PublishRelay<FileUploadStatus> = PublishRelay.create()

    fun send(message: FileUploadStatus) {
        notifierRelay.accept(message)
    }

    fun getAllStatuses(chatId: Int): List<FileUploadStatus> {
        return statuses[chatId]?.values?.let {
            return@let it.toList()
        } ?: emptyList()
    }

    fun observe(chatId: Int): Observable<FileUploadStatus> {

        return notifierRelay.doOnNext { status ->
            if (!status.uploadInfo.uploadId.startsWith("$chatId-")) return@doOnNext
            // A new map is stored only in the else branch, so a Success for an unknown chat leaves
            // the cache unchanged.
            val statuses: MutableMap<String, FileUploadStatus> = this.statuses[chatId] ?: hashMapOf()
            when (status) {
                is FileUploadStatus.Success -> {
                    statuses.remove(status.uploadInfo.uploadId)
                }
                is FileUploadStatus.Completed -> {
                    //ignore
                }
                else -> {
                    statuses[status.uploadInfo.uploadId] = status
                    this.statuses[chatId] = statuses
                }
            }
        }.hide().filter {
            // doOnNext does not drop events, so the prefix is checked again here. For chatId 5,
            // "5-abc" passes, but "51-abc" fails because the prefix includes the dash.
            it.uploadInfo.uploadId.startsWith("$chatId-")
        }
    }

    fun removeStatus(chatId: Int, uploadId: String) {
        val current: MutableMap<String, FileUploadStatus> = statuses[chatId] ?: return
        current.remove(uploadId)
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
