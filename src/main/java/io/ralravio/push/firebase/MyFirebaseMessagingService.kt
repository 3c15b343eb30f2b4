/*
 * Passes each push message's data map through a PublishSubject to NotificationHandler, and sends
 * the push token again when a new one is issued. The subscription is made when the service is
 * constructed and is remade after a message if it has been disposed. A PublishSubject delivers
 * only to current subscribers, so the message that triggers a resubscription is not handled by it.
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

class MyFirebaseMessagingService : FirebaseMessagingService() {

    private val schedulers: SchedulersProvider = Toothpick.openScope("app scope").getInstance(SchedulersProvider::class.java)
    private val pushInteractor: PushInteractor = Toothpick.openScope("app scope").getInstance(PushInteractor::class.java)
    private val publishSubject: PublishSubject<Map<String, String>> = PublishSubject.create()
    /**
     * Starts disposed; the init block replaces it.
     */
    private var messagesDisposables: Disposable = Disposables.disposed()

    init {
        subscribeOnMessages()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        publishSubject.onNext(remoteMessage.data)

        if (messagesDisposables.isDisposed) {
            subscribeOnMessages()
        }
    }

    override fun onNewToken(token: String) {
        Timber.d("Refreshed token: $token")
        try {
            // Failures while sending the token are logged and not rethrown.
            pushInteractor.sendPushToken()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun subscribeOnMessages() {
        messagesDisposables = publishSubject
                .subscribeOn(schedulers.io())
                .subscribe({ data: Map<String, String>? ->
                    try {
                        // The handler is looked up from the app scope on every message.
                        val notificationHandler = Toothpick.openScope("app scope").getInstance(
                                NotificationHandler::class.java)
                        // Catching here keeps the subscription alive. An exception escaping the
                        // consumer would end the stream through the error handler.
                        notificationHandler.handleMessage(data!!)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }, { throwable: Throwable? -> Timber.e(throwable) })
    }
}
