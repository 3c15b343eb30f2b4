/*
 * Delivers push data messages to a notification handler and re-sends the push token when it is
 * refreshed. Each received data map is emitted into a PublishSubject whose subscription, made in
 * init, looks up NotificationHandler in the "app scope" and passes it the map. Dependencies are
 * resolved from that scope when the service is constructed, so the scope must already hold them
 * then.
 */
package io.ralravio.push.firebase

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.data.interactor.profile.PushInteractor
import io.ralravio.platform.NotificationHandler
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import toothpick.Toothpick

class RalravioFirebaseMessagingService : FirebaseMessagingService() {

    private val schedulers: SchedulersProvider = Toothpick.openScope("app scope").getInstance(SchedulersProvider::class.java)
    private val pushInteractor = Toothpick.openScope("app scope").getInstance(PushInteractor::class.java)

    private val publishSubject: PublishSubject<Map<String, String>> = PublishSubject.create<Map<String, String>>()
    /**
     * Starts as an already-disposed placeholder so the isDisposed check works before any
     * subscription replaces it.
     */
    private var messagesDisposables: Disposable = Disposables.disposed()

    init {
        subscribeOnMessages()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // A PublishSubject emits only to subscribers present at this moment and keeps nothing for
        // later ones.
        publishSubject.onNext(remoteMessage.data)

        // recreate disposable if needed
        if (messagesDisposables.isDisposed) {
            subscribeOnMessages()
        }
    }

    override fun onNewToken(token: String) {
        Timber.d("Refreshed token")

        try {
            // Any exception is caught and logged, so a failed token send never escapes this
            // callback.
            pushInteractor.sendPushToken()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun subscribeOnMessages() {
        messagesDisposables = publishSubject
            .subscribeOn(schedulers.io())
            .subscribe(
                {
                    try {
                        // The handler is looked up again for every message rather than cached in a
                        // field.
                        val handler: NotificationHandler = Toothpick.openScope("app scope").getInstance(NotificationHandler::class.java)
                        handler.handleMessage(it)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                },
                {
                    Timber.e(it)
                }
            )
    }
}
