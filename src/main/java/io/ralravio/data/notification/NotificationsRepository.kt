/*
 * Turns push payloads into stored notifications and shows them through the native notification
 * controller. Database and bitmap work runs on the io scheduler, and results are handled on the ui
 * scheduler. createLocalNotificationFromRemotePushData and postRead change the local store and
 * then call prepareNotificationsAndRender. That call reads every stored notification, groups them
 * by chat with a circle-cropped icon, and passes the list to the controller. onReceiveIntent
 * handles intents that clear notifications or skip an app update, taking its repositories from the
 * "app scope" Toothpick scope.
 */
package io.ralravio.data.notification

import android.content.Context
import android.content.Intent
import io.ralravio.GlideApp
import io.ralravio.R
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.database.NotificationsLocalRepository
import io.ralravio.data.mappers.NotificationMapper
import io.ralravio.data.notification.entity.NotificationsForChat
import io.ralravio.data.notification.mapper.PayloadMapper
import io.ralravio.data.update.UpdateRepository
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import me.leolin.shortcutbadger.ShortcutBadger
import timber.log.Timber
import toothpick.Toothpick
import javax.inject.Inject

class NotificationsRepository @Inject constructor(
    private val context: Context,
    private val notificationsLocalRepository: NotificationsLocalRepository,
    private val notificaitonMapper: NotificationMapper,
    private val payloadMapper: PayloadMapper,
    private val schedulersProvider: SchedulersProvider,
    private val notificationsController: AndroidNativeNotificationController,
) {

    /**
     * Starts out disposed, so the first dispose() in prepareNotificationsAndRender does nothing.
     * Afterwards it holds the latest render subscription.
     */
    private var renderDisposable: Disposable = Disposables.disposed()

    /**
     * The payload's type is overridden with the given type. A REMIND notification is never stored:
     * it is shown on its own with localized text in place of the payload text. Any other type is
     * saved, and then every stored notification is rendered again. Errors are only logged.
     */
    fun createLocalNotificationFromRemotePushData(data: Map<String, String>, type: String) {
        Single.fromCallable {
            val notification = payloadMapper.map(data).copy(type = type)
            if (type != NotificationHandler.REMIND)
                notificationsLocalRepository.createNotification(notificaitonMapper.toEntity(notification))
            notification
        }
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.ui())
            .subscribe({
                if (type == NotificationHandler.REMIND) {
                    val text = context.resources.getString(R.string.notifications_push_remind)
                    notificationsController.renderSingleNotification(it.copy(text = text))
                }
                else {
                    prepareNotificationsAndRender()
                }
            }) {
                Timber.tag("NOTIFICATIONS_TAG").d(it)
            }
    }

    fun prepareNotificationsAndRender(silent: Boolean = false) {
        // Cancels any render still loading, so an older, slower load cannot show its list after a
        // newer one has been requested.
        renderDisposable.dispose()
        renderDisposable = getCompositeDataForChatNotification()
            .subscribe({ notifications ->
                notificationsController.renderNotifications(notifications, silent)
            }) {
                Timber.tag("NOTIFICATIONS_TAG").d(it)
            }
    }

    /**
     * defer runs the database read and the blocking icon loads when the Single is subscribed, on
     * the io scheduler, not when this method is called. Example: stored notifications for chats 3,
     * 3 and 7 produce two entries. Chat 3 gets two notifications and chat 7 gets one.
     */
    private fun getCompositeDataForChatNotification(): Single<List<NotificationsForChat>> = Single.defer {
        val allNotifications = notificationsLocalRepository
            .getNotifications()
            .map { notificaitonMapper.toDomain(it) }

        val chatIds = allNotifications.map { it.chatId }.toSet()
        val result = mutableListOf<NotificationsForChat>()
        for (id in chatIds) {
            val filtered = allNotifications.filter { it.chatId == id }
            // The icon URL comes from the chat's first notification. submit().get() blocks the
            // thread, which works here only because this runs on io. If loading fails, the
            // launcher icon is loaded instead. A failure in that fallback reaches the subscriber's
            // error handler.
            val icon = try {
                val url = filtered.first().iconUrl
                GlideApp.with(context).asBitmap().circleCrop()
                    .load(url)
                    .error(R.mipmap.ic_launcher)
                    .submit().get()
            } catch (e: Exception) {
                GlideApp.with(context).asBitmap().circleCrop()
                    .load(R.mipmap.ic_launcher)
                    .submit().get()
            }

            val data = NotificationsForChat(notifications = filtered, iconImageBitmap = icon)
            result.add(data)
        }
        // Entries are sorted in ascending order of sortTimeStamp. A list with zero or one entry is
        // left as it is.
        if (result.size > 1)
            result.sortBy { it.sortTimeStamp() }
        Single.just(result)
    }
        .subscribeOn(schedulersProvider.io())
        .observeOn(schedulersProvider.ui())

    fun setBadge(badge: Int) {
        ShortcutBadger.applyCount(context, badge)
    }

    fun deleteNotificationForChatId(id: Int) {
        notificationsLocalRepository.deleteNotificationForChatId(id)
    }

    fun deleteNotificationsForChat(id: Int, postNumber: Int) {
        notificationsLocalRepository.deleteNotificationsForChat(id, postNumber)
    }

    /**
     * Unlike deleteNotificationsForChat, nothing is deleted until the returned Single is
     * subscribed, and no scheduler is set here.
     */
    fun clearNotificationsForChat(chatId: Int, postNo: Int) = Single.fromCallable {
        notificationsLocalRepository.deleteNotificationsForChat(chatId, postNo)
    }

    fun postRead(data: Map<String, String>) {
        // toInt throws on a non-numeric value before either guard runs. A missing key or a zero
        // for either value returns without doing anything.
        val chatId = data["chat_id"]?.toInt() ?: 0
        val postNo = data["post_no"]?.toInt() ?: 0
        if (chatId == 0) return
        if (postNo == 0) return
        Single.fromCallable {
            notificationsLocalRepository.deleteNotificationsForChat(chatId, postNo)
        }.subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.ui())
            .subscribe({
                // Re-renders with silent set to true after the read post's notifications are
                // deleted.
                prepareNotificationsAndRender(true)
            }, {
                Timber.tag("NOTIFICATIONS_TAG").e(it)
            })
    }

    fun clearAllNotifications() {
        notificationsLocalRepository.deleteAllNotifications()
    }

    /**
     * The context parameter shadows the field. When a "chatId" extra is present, 0 clears every
     * notification and any other value clears only that chat.
     */
    fun onReceiveIntent(context: Context, intent: Intent) {
        Timber.tag("NOTIFICATIONS_TAG").d("DeleteNotificationsReceiver")
        if (intent.hasExtra("chatId")) {
            val chatId = intent.getIntExtra("chatId", 0)
            val scope = Toothpick.openScope("app scope")
            val repo = scope.getInstance(NotificationsRepository::class.java)
            Single.fromCallable {
                if (chatId == 0) {
                    repo.clearAllNotifications()
                }
                else {
                    repo.deleteNotificationForChatId(chatId)
                }
            }
                .subscribeOn(Schedulers.io())
                .subscribe({
                    Timber.tag("NOTIFICATIONS_TAG").d("clear notifications for chat $chatId")
                }, {
                    Timber.tag("NOTIFICATIONS_TAG").e(it)
                })
        }
        else {
            // Without a chatId extra, only the update start and end actions are handled. Any other
            // intent is just logged.
            if (intent.action == "io.ralravio.UPDATE_END_ACTION" ||
                intent.action == "io.ralravio.UPDATE_START_ACTION") {
                val scope = Toothpick.openScope("app scope")
                val repo = scope.getInstance(UpdateRepository::class.java)
                val versionCode = intent.getIntExtra("versionCode", -1)
                // getIntExtra returns -1 when the extra is missing, so only a positive version
                // code is skipped.
                if (versionCode > 0) {
                    repo.skipUpdate(versionCode)
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            Timber.tag("NOTIFICATIONS_TAG").d("skip update for version $versionCode")
                        }, {
                            Timber.tag("NOTIFICATIONS_TAG").d(it)
                        })
                } else {
                    Timber.tag("NOTIFICATIONS_TAG").d("no version to skip")
                }
            }
            else {
                Timber.tag("NOTIFICATIONS_TAG").d("DeleteNotificationsReceiver no chatId")
            }
        }
    }
}
