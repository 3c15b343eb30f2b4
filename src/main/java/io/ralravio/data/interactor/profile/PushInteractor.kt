/*
 * Fetches the Firebase Cloud Messaging registration token and registers it with the backend.
 * sendPushToken asks FirebaseMessaging for the token asynchronously, and on success cancels any
 * earlier registration request that is still running before it subscribes to
 * subscribeOnFirebasePush on the IO scheduler. subscribeOnFirebasePush writes the token and device
 * id into the shared InfoDumpHolder before it builds the SubscribeRequest, so those values are
 * stored even when the network call later fails. A failed token fetch is only logged, and the
 * stored disposable is left as it was.
 */
package io.ralravio.data.interactor.profile

import android.content.Context
import android.os.Build
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import io.ralravio.core.data.infoDump.InfoDumpHolder
import io.ralravio.core.network.RalravioApi
import io.ralravio.core.network.entity.requests.SubscribeRequest
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.utils.DeviceUtils
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import timber.log.Timber

class PushInteractor @Inject constructor(
    private val context: Context,
    private val schedulersProvider: SchedulersProvider,
    private val apiService: RalravioApi,
    private val infoDumpHolder: InfoDumpHolder
) {

    /**
     * Starts out already disposed, so the first dispose in sendPushToken has nothing to cancel; it
     * holds only the newest registration, so repeated calls replace the previous request instead
     * of running alongside it.
     */
    var disposable: Disposable = Disposables.disposed()

    fun sendPushToken() {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Timber.v("Fetching FCM registration token failed ${task.exception}")
                    return@OnCompleteListener
                }
                val token = task.result
                Timber.v("Token received")

                disposable.dispose()

                disposable =
                    subscribeOnFirebasePush(token!!)
                        .subscribeOn(schedulersProvider.io())
                        .observeOn(schedulersProvider.io())
                        .subscribe(
                            { result ->
                                Timber.v("Success send token")
                            },
                            { e ->
                                Timber.e(e)
                            })
            })
    }

    /**
     * The InfoDumpHolder writes happen as soon as this method is called, before anyone subscribes
     * to the returned Single.
     */
    fun subscribeOnFirebasePush(token: String): Single<Any> {
        infoDumpHolder.setToken(token)
        infoDumpHolder.setDeviceId(DeviceUtils.id(context))
        return apiService.subscribeOnFirebasePush(
            SubscribeRequest(
                DeviceUtils.id(context)!!,
                token,
                "${Build.MANUFACTURER} ${Build.MODEL}",
                context.packageName,
                osVersion = Build.VERSION.RELEASE,
                appVersion = "2.9.5-common"
            )
        )
    }

}
