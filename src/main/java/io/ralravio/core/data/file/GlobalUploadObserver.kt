/*
 * Forwards the upload service's request callbacks to GlobalUploadNotifier. Progress, success,
 * error and completion callbacks each become the matching status event. The context and server
 * response are not passed on.
 */
package io.ralravio.core.data.file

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
        // Only the upload info travels on, so subscribers cannot read the server's reply.
        globalUploadNotifier.onSuccess(uploadInfo)
    }

    override fun onError(context: Context, uploadInfo: UploadInfo, exception: Throwable) {
        globalUploadNotifier.onError(uploadInfo, exception)
    }

    override fun onCompleted(context: Context, uploadInfo: UploadInfo) {
        globalUploadNotifier.onCompleted(uploadInfo)
    }

    /**
     * Completion reported while nothing observes sends no status.
     */
    override fun onCompletedWhileNotObserving() {

    }

}
