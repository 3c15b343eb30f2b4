/*
 * Keeps a silent ongoing-call notification in the foreground while the call interactor reports an
 * active call, and stops the service once it reports none. Each start command subscribes to the
 * interactor's call stream only if no subscription is live, with updates delivered on the ui
 * scheduler. The first active call builds the notification and promotes the service to the
 * foreground; later updates leave it as it is. On Android O and later the notification goes to a
 * versioned channel whose number is kept in shared preferences. Destroying the service disposes
 * the subscription and removes the notification.
 */
package io.ralravio.platform

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.SharedPreferences
import android.media.AudioAttributes
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import io.ralravio.R
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.di.RalravioSharedPreferences
import io.ralravio.core.model.call.AppCallState
import io.ralravio.core.model.call.CallState
import io.ralravio.receiver.CallActionsReceiver
import io.ralravio.ui.CallActivity
import io.ralravio.ui.call.CallInteractorLegacy
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import timber.log.Timber
import toothpick.Toothpick
import toothpick.ktp.KTP
import javax.inject.Inject

class CallService : Service() {

    companion object {
        private const val ID_ONGOING_CALL_NOTIFICATION = 201
    }

    val callInteractor: CallInteractorLegacy = KTP.openScope("app scope")
            .getInstance(CallInteractorLegacy::class.java)
    /**
     * Starts as an already-disposed handle, so the first observeActiveCall sees isDisposed and
     * subscribes without a null check.
     */
    private var callDisposable: Disposable = Disposables.disposed()

    @RalravioSharedPreferences
    @Inject
    lateinit var prefs: SharedPreferences

    /**
     * Non-null once startForeground has run. It is never reset, so the notification is built at
     * most once per service instance.
     */
    var notification: Notification? = null

    override fun onCreate() {
        super.onCreate()
        // Fills prefs, which createChannelIfNeeded and showNotification read, so this must happen
        // before any call update arrives.
        Toothpick.openScope("app scope").inject(this)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        observeActiveCall()
        // If the process is killed, the system does not recreate the service until it is started
        // again.
        return Service.START_NOT_STICKY
    }

    private fun observeActiveCall() {
        // Repeated start commands reuse the live subscription instead of stacking a second one.
        if (callDisposable.isDisposed) {
            callDisposable = callInteractor.callObservable()
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.ui())
                    .subscribe({ call: AppCallState ->
                        if (call.hasActiveCall()) {
                            call.activeCall?.let { showNotification(it) }
                        } else {
                            // With no active call the service ends itself; onDestroy then disposes
                            // this subscription.
                            stopSelf()
                        }
                    }, { throwable: Throwable? -> Timber.e(throwable) })
        }
    }

    val schedulers: SchedulersProvider = KTP.openScope("app scope").getInstance(SchedulersProvider::class.java)


    override fun onDestroy() {
        super.onDestroy()
        callDisposable.dispose()
        stopForeground(true)
    }

    private fun createChannelIfNeeded() {
        // Notification channels exist only from API 26.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        // The stored version is appended to the channel ids: 0 gives "incoming_calls20", and after
        // one rebuild 1 gives "incoming_calls21".
        var channelVer = prefs.getInt("calls_notification_channel", 0)
        val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // A channel under the older "incoming_calls" prefix is deleted whenever it exists for the
        // current version.
        val existingChannel1 = nm.getNotificationChannel("incoming_calls" + channelVer)
        if (existingChannel1 != null) {
            nm.deleteNotificationChannel(existingChannel1.id)
        }
        var existingChannel2 = nm.getNotificationChannel("incoming_calls2" + channelVer)
        var needCreatingChannel = true
        if (existingChannel2 != null) {
            // The channel is kept only while its importance is still high and vibration is off.
            // Otherwise it is deleted and the version is bumped, because recreating a deleted
            // channel under the same id brings back its earlier settings.
            if (existingChannel2.importance >= NotificationManager.IMPORTANCE_HIGH && existingChannel2.vibrationPattern == null && !existingChannel2.shouldVibrate()) {
                needCreatingChannel = false
            } else {
                Timber.d("User messed up the notification channel; deleting it and creating a proper one")
                nm.deleteNotificationChannel("incoming_calls2" + channelVer)
                channelVer += 1
                prefs.edit().putInt("calls_notification_channel", channelVer).commit()
            }
        }
        if (needCreatingChannel) {
            val audioAttrs = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .build()
            existingChannel2 = NotificationChannel("incoming_calls2" + channelVer, getString(R.string.call_incoming),
                NotificationManager.IMPORTANCE_HIGH)
            existingChannel2.enableVibration(false)
            existingChannel2.enableLights(false)
            nm.createNotificationChannel(existingChannel2)
        }
    }

    private fun showNotification(call: CallState) {
        if (notification == null) {

            val context = this
            val intent = Intent(context, CallActivity::class.java)
            // NEW_TASK is needed to start an activity from a service context; SINGLE_TOP reuses a
            // CallActivity already on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)

            val builder = NotificationCompat.Builder(context)
                    .setContentTitle(call.chatTitle)
                    .setContentText(getString(R.string.call_active))
                    .setSilent(true)
                    .setSmallIcon(R.drawable.ic_stat)
                    .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE))

            val intent1 = Intent(context, CallActionsReceiver::class.java)
            intent1.putExtra("chatId", call.chatId)
            intent1.putExtra("sessionId", call.sessionId)
            intent1.action = packageName + ".END_CALL"
            // CANCEL_CURRENT replaces an earlier broadcast pending intent with request code 0, so
            // the current chatId and sessionId extras are delivered.
            builder.addAction(R.drawable.ic_call_end_new, getString(R.string.call_end), PendingIntent.getBroadcast(context, 0, intent1, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE))

            builder.setShowWhen(false)
            builder.setColor(-0xd35a20)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createChannelIfNeeded()
                // Read after createChannelIfNeeded so the id uses any version it just bumped.
                builder.setChannelId("incoming_calls2" + prefs.getInt("calls_notification_channel", 0))
            }

            val notification = builder.build()
            this.notification = notification
            // The fixed id 201 lets stopForeground in onDestroy remove this same notification.
            startForeground(ID_ONGOING_CALL_NOTIFICATION, notification)
        }
    }
}
