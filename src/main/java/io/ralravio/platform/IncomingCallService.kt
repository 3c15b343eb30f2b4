/*
 * Runs a foreground service that rings for an incoming call. It subscribes to the calls
 * repository's stream and picks the newest non-silent incoming call the current user has not
 * joined. For that call it fills the caller fields and posts a call-category notification with
 * answer and decline actions, a full-screen intent and a custom heads-up layout, then plays a
 * ringtone and vibrates. An active call, or no suitable incoming call, stops the service, and
 * onDestroy disposes the subscription, removes the notification and stops ringing. The showing
 * flag and lastShowingChatId, shared by the subscriber and onDestroy, keep later emissions from
 * replacing the call being shown.
 */
package io.ralravio.platform

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.os.Vibrator
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.RemoteViews
import io.ralravio.R
import io.ralravio.core.data.call.CallsRepository
import io.ralravio.core.data.url.generateThreadAvatarUrl
import io.ralravio.core.data.url.generateThreadThumbUrl
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.di.RalravioSharedPreferences
import io.ralravio.core.network.host.UrlConfig
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.receiver.CallActionsReceiver
import io.ralravio.ui.incomingcall.IncomingCallActivity
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import timber.log.Timber
import toothpick.ktp.KTP

class IncomingCallService : Service() {


    /**
     * Holds a vibrator only while a vibration pattern is running, so stopRinging can cancel it,
     * and is null otherwise.
     */
    private var vibrator: Vibrator? = null

    private var ringtonePlayer: MediaPlayer? = null
    /**
     * Becomes true once the notification is posted and blocks a second one until onDestroy resets
     * it.
     */
    private var showing = false
    /**
     * Holds the chat of the call being shown. Later emissions whose chosen call is in this chat
     * keep the service alive, and any other chat stops it.
     */
    private var lastShowingChatId: Int = 0

    private var chatId = 0
    private var threadId = 0
    private var name = ""
    private var icon = ""
    private var bigIcon = ""
    /**
     * Stays -1 until onStartCommand reads the myUserId extra, which also falls back to -1 when
     * absent.
     */
    private var myUserId = -1
    private var sessionId = ""
    /**
     * Starts out disposed so that the first observeActiveCall subscribes.
     */
    private var callDisposable: Disposable = Disposables.disposed()
    /**
     * Dependencies are pulled from the "app scope" Toothpick scope when the system constructs the
     * service, so that scope must already hold these bindings.
     */
    private val schedulers: SchedulersProvider = KTP.openScope("app scope")
            .getInstance(SchedulersProvider::class.java)
    private val prefs: SharedPreferences = KTP.openScope("app scope")
            .getInstance(SharedPreferences::class.java, RalravioSharedPreferences::class.java.canonicalName)
    private var repository: CallsRepository =
            KTP.openScope("app scope").getInstance(CallsRepository::class.java)
    private val urlConfig: UrlConfig = KTP.openScope("app scope").getInstance(UrlConfig::class.java)

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Each start re-reads the user id but subscribes only once, and START_NOT_STICKY means the
     * system does not recreate the service after killing it.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        myUserId = intent.getIntExtra("myUserId", -1)
        observeActiveCall()
        return START_NOT_STICKY
    }

    private fun observeActiveCall() {
        // Guards against stacking a second subscription when onStartCommand runs again for the
        // same instance.
        if (callDisposable.isDisposed) {
            callDisposable =
                    repository.callObservable().subscribeOn(schedulers.io()).observeOn(schedulers.ui())
                            .subscribe(
                                    { callData ->
                                        if (callData.hasIncomingCall(myUserId) && !callData.hasActiveCall()) {
                                            // Sorts the newest call first, skipping silent calls
                                            // and calls whose participant list already contains
                                            // this user. Example: a silent call at time 10 and a
                                            // non-silent call at time 5 without the user yield the
                                            // call at 5.
                                            val callState = callData.incomingCalls
                                                    .sortedByDescending { it.timeStarted }
                                                    .firstOrNull { !it.isCallSilent && !it.callUserIds.contains(myUserId) }
                                            if (callState != null) {
                                                val pm = callState.pm
                                                // Lets the repository veto a chat and session pair,
                                                // and skips this branch entirely while a
                                                // notification is already showing.
                                                if (!showing && repository.needShowIncomingCallForSessionId(
                                                                callState.chatId,
                                                                callState.sessionId
                                                        )
                                                ) {
                                                    chatId = callState.chatId
                                                    name = callState.chatTitle
                                                    icon = generateThreadThumbUrl(
                                                            urlConfig,
                                                            pm,
                                                            threadId,
                                                            callState.userStartedId
                                                    )
                                                    bigIcon = generateThreadAvatarUrl(
                                                            urlConfig,
                                                            pm,
                                                            threadId,
                                                            callState.userStartedId
                                                    )
                                                    // These fields are set before
                                                    // showIncomingCallNotification because it reads them
                                                    // into intent extras and notification text.
                                                    lastShowingChatId = chatId
                                                    sessionId = callState.sessionId
                                                    showIncomingCallNotification()
                                                } else {
                                                    // Example: while ringing for chat 5, a chosen call
                                                    // still in chat 5 changes nothing, but one in chat 7
                                                    // stops the service rather than switching calls.
                                                    if (lastShowingChatId != callState.chatId) {
                                                        stopSelf()
                                                    }
                                                }
                                            } else {
                                                // Every incoming call is silent or already includes
                                                // this user, so there is nothing to ring for.
                                                stopSelf()
                                            }
                                        } else if (callData.hasActiveCall()) {
                                            // A call is already active for this user, so ringing
                                            // ends.
                                            stopSelf()
                                        } else {
                                            // No incoming or active call is left, so ringing ends.
                                            stopSelf()
                                        }
                                    },
                                    { e -> Timber.e(e) }
                            )
        }
    }

    /**
     * Posts the ringing notification as the service's foreground notification, starts sound and
     * vibration, and wakes the screen if it is off. It reads chatId, sessionId, name and bigIcon,
     * so those must be set first.
     */
    fun showIncomingCallNotification() {
        val context = this
        val notification: Notification
        val builder: Notification.Builder
        val intent = Intent(context, IncomingCallActivity::class.java)
        intent.putExtra("chatId", chatId)
        intent.putExtra("sessionId", sessionId)
        intent.putExtra("title", name)
        intent.putExtra("bigIcon", bigIcon)
        // NEW_TASK is required to start an activity from a service, and SINGLE_TOP hands the
        // intent to an IncomingCallActivity already on top instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        builder =
                Notification.Builder(context).setContentTitle(name).setContentText(getString(R.string.call_incoming))
                        .setSmallIcon(R.drawable.ic_call_new).setContentIntent(
                                PendingIntent.getActivity(
                                        context,
                                        0,
                                        intent,
                                        PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
                                )
                        )
        val soundUri = getRawUri("phone_rotary.mp3")
        // From Android O the channel decides the sound, and it is created silent, so the
        // MediaPlayer ringtone is the audio there. Older versions take the sound from the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Must run before the channel id is built, because it may bump
            // calls_notification_channel. Its synchronous commit lets the getInt on the next line
            // see the new number.
            createChannelIfNeeded()
            builder.setChannelId("incoming_calls2" + prefs.getInt("calls_notification_channel", 0))
        } else {
            builder.setSound(soundUri, AudioManager.STREAM_RING)
        }
        val endIntent = Intent(context, CallActionsReceiver::class.java)
        endIntent.action = "$packageName.DECLINE_CALL"
        endIntent.putExtra("chatId", chatId)
        endIntent.putExtra("sessionId", sessionId)
        val endTitle = getString(R.string.call_decline)
        val endTitleFormatted = SpannableString(endTitle)
        endTitleFormatted.setSpan(ForegroundColorSpan(-0xbbcca), 0, endTitleFormatted.length, 0)
        // Decline and answer broadcasts share request code 0 but differ in action, so they are
        // separate PendingIntents. FLAG_CANCEL_CURRENT replaces any earlier one so the current
        // chatId and sessionId extras are delivered.
        val endPendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                endIntent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
        )
        builder.addAction(R.drawable.ic_call_end_new, endTitleFormatted, endPendingIntent)
        val answerIntent = Intent(context, CallActionsReceiver::class.java)
        answerIntent.action = "$packageName.ANSWER_CALL"
        answerIntent.putExtra("chatId", chatId)
        answerIntent.putExtra("sessionId", sessionId)
        val answerTitle = getString(R.string.call_answer)
        val answerTitleFormatted = SpannableString(answerTitle)
        answerTitleFormatted.setSpan(ForegroundColorSpan(-0xff5600), 0, answerTitleFormatted.length, 0)
        val answerPendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                answerIntent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
        )
        builder.addAction(R.drawable.ic_call_new, answerTitleFormatted, answerPendingIntent)
        builder.setPriority(Notification.PRIORITY_MAX)
        builder.setShowWhen(false)
        builder.setColor((-0xd35a20).toLong().toInt())
        builder.setVibrate(LongArray(0))
        builder.setCategory(Notification.CATEGORY_CALL)
        // Reuses the same IncomingCallActivity intent as the content intent, so the system can
        // launch the call screen directly instead of only showing the notification.
        builder.setFullScreenIntent(
                PendingIntent.getActivity(
                        context,
                        0,
                        intent,
                        PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                ),
                true
        )
        // The notification is built before headsUpContentView is set, so the custom layout only
        // replaces the heads-up view. Its buttons fire the same PendingIntents as the two actions.
        notification = builder.notification
        val contentView = RemoteViews(packageName, R.layout.call_notification)
        contentView.setTextViewText(R.id.name, TextUtils.unescapeText(name))
        contentView.setTextViewText(R.id.title, getString(R.string.call_incoming))
        contentView.setOnClickPendingIntent(R.id.answer_btn, answerPendingIntent)
        contentView.setOnClickPendingIntent(R.id.decline_btn, endPendingIntent)
        notification.headsUpContentView = contentView
        // Makes the service foreground with this notification, which onDestroy's
        // stopForeground(true) removes.
        startForeground(ID_INCOMING_CALL_NOTIFICATION, notification)
        startRingtoneAndVibration()
        val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
        // Takes a wake lock only when the screen is off, and the timed acquire lets it lapse after
        // WAKE_LOCK_RELEASE_TIMEOUT without an explicit release.
        if (!pm.isInteractive) {
            val wl = pm.newWakeLock(
                PowerManager.SCREEN_DIM_WAKE_LOCK or
                        PowerManager.ACQUIRE_CAUSES_WAKEUP,  // turn the screen on for the incoming call
                "myApp:notificationLock"
            )
            wl.acquire(WAKE_LOCK_RELEASE_TIMEOUT)
        }
        // Set last, so emissions arriving after the notification is up skip re-posting.
        showing = true
    }

    /**
     * Stops and releases the player and cancels vibration, nulling both so that repeated calls do
     * nothing.
     */
    fun stopRinging() {
        if (ringtonePlayer != null) {
            ringtonePlayer?.stop()
            ringtonePlayer?.release()
            ringtonePlayer = null
        }
        if (vibrator != null) {
            vibrator?.cancel()
            vibrator = null
        }
    }

    /**
     * Disposes the subscription so no further emission can post or stop anything during teardown,
     * then clears the notification, sound and flags.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!callDisposable.isDisposed) {
            callDisposable.dispose()
        }
        stopForeground(true)
        stopRinging()
        showing = false
        lastShowingChatId = 0
    }

    /**
     * The player starts only when asynchronous preparation completes, through the prepared
     * listener.
     */
    private fun startRingtoneAndVibration() {
        val ringtoneUri: Uri
        ringtonePlayer = MediaPlayer()
        ringtonePlayer!!.setOnPreparedListener { ringtonePlayer!!.start() }
        ringtonePlayer!!.setAudioStreamType(AudioManager.STREAM_RING)
        try {
            ringtoneUri = getRawUri("phone_rotary.mp3")
            if (ringtoneUri != null) {
                ringtonePlayer!!.setDataSource(this, ringtoneUri)
                ringtonePlayer!!.prepareAsync()
            }
        } catch (ex: Exception) {
            // On a failure the player is released and cleared so stopRinging skips it, and
            // vibration below still runs.
            Timber.e(ex)
            if (ringtonePlayer != null) {
                ringtonePlayer!!.release()
                ringtonePlayer = null
            }
        }
        val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        // Silent ringer mode gets neither this vibration nor, on Android O and later, any channel
        // vibration.
        if (audioManager.ringerMode == AudioManager.RINGER_MODE_VIBRATE
                || audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL
        ) {
            vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
            // Starts at once, then runs five rounds of 750 ms vibration and 750 ms pause, about
            // 7.5 seconds in all, and -1 means the pattern plays once without repeating.
            val pattern = longArrayOf(0, 750, 750, 750, 750, 750, 750, 750, 750, 750, 750)
            vibrator!!.vibrate(pattern, -1)
        }
    }

    /**
     * Builds an android.resource URI pointing at the raw phone_rotary resource of this package.
     */
    fun getRawUri(filename: String): Uri {
        return Uri.parse(
            ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + applicationContext.packageName + "/" + R.raw.phone_rotary
        )
    }


    /**
     * Ensures the call channel named "incoming_calls2" plus the stored counter exists with high
     * importance and no sound, vibration or lights. It also deletes any channel with the older
     * "incoming_calls" prefix for the same counter.
     */
    private fun createChannelIfNeeded() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var num = prefs.getInt("calls_notification_channel", 0)
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            var oldNotificationChannel = notificationManager.getNotificationChannel("incoming_calls$num")
            if (oldNotificationChannel != null) {
                notificationManager.deleteNotificationChannel(oldNotificationChannel.id)
            }
            oldNotificationChannel = notificationManager.getNotificationChannel("incoming_calls2$num")
            var needCreate = true
            // An existing channel is kept only while it stays high importance with no sound and no
            // vibration. Otherwise it is deleted and the counter raised, because Android restores
            // a deleted channel's old settings when one is recreated under the same id. Example:
            // counter 0 with sound turned on deletes incoming_calls20 and creates
            // incoming_calls21.
            if (oldNotificationChannel != null) {
                if (oldNotificationChannel.importance >= NotificationManager.IMPORTANCE_HIGH && oldNotificationChannel.sound == null
                        && oldNotificationChannel.vibrationPattern == null && !oldNotificationChannel.shouldVibrate()
                ) {
                    needCreate = false
                } else {
                    Timber.d("User messed up the notification channel; deleting it and creating a proper one")
                    notificationManager.deleteNotificationChannel("incoming_calls2$num")
                    num++
                    prefs.edit().putInt("calls_notification_channel", num).commit()
                }
            }
            if (needCreate) {
                val chan1 =
                        NotificationChannel("incoming_calls2$num", getString(R.string.call_incoming), NotificationManager.IMPORTANCE_HIGH)
                // The channel stays silent and still because the service plays its own ringtone
                // and vibration pattern.
                chan1.setSound(null, null)
                chan1.enableVibration(false)
                chan1.enableLights(false)
                notificationManager.createNotificationChannel(chan1)
            }
        }
    }

    companion object {
        private const val ID_INCOMING_CALL_NOTIFICATION = 202
        /**
         * Set in milliseconds, so the value is 3000.
         */
        private const val WAKE_LOCK_RELEASE_TIMEOUT = 3 * 1000.toLong()
    }
}
