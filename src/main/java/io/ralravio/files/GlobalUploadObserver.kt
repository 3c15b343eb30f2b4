/*
 * Adapts the upload service's request observer callbacks to GlobalUploadNotifier. Progress,
 * success, error and completion are forwarded with their UploadInfo, while the Context and server
 * response are dropped.
 */
package io.ralravio.files

import android.content.Context
import javax.inject.Inject
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.observer.request.RequestObserverDelegate

class GlobalUploadObserver @Inject constructor(
    private val globalUploadNotifier: GlobalUploadNotifier
) : RequestObserverDelegate {

    override fun onProgress(context: Context, uploadInfo: UploadInfo) {
        globalUploadNotifier.onProgress(uploadInfo)
    }

    override fun onSuccess(
        context: Context,
        uploadInfo: UploadInfo,
        serverResponse: ServerResponse
    ) {
        globalUploadNotifier.onSuccess(uploadInfo)
    }

    override fun onError(context: Context, uploadInfo: UploadInfo, exception: Throwable) {
        globalUploadNotifier.onError(uploadInfo, exception)
    }

    override fun onCompleted(context: Context, uploadInfo: UploadInfo) {
        globalUploadNotifier.onCompleted(uploadInfo)
    }

    /**
     * Nothing is forwarded here, so the notifier receives no event when completion happens while
     * the observer is not attached.
     */
    override fun onCompletedWhileNotObserving() {
    }

}
