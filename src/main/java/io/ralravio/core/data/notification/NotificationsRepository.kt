/*
 * Turns push payloads and broadcast intents into stored notification rows and rendered system
 * notifications. On the io scheduler, push data is mapped, saved (except reminders and reactions)
 * and given an icon. Then, on the ui scheduler, it is either drawn directly or passed to
 * prepareNotificationsAndRender. That method rebuilds per-chat groups from every stored row and
 * tells NotificationController to render one chat, remove one or clear all. Read events delete
 * rows and re-render silently, while onReceiveIntent handles dismiss and update-skip broadcasts.
 */
package io.ralravio.core.data.notification

import android.content.Context
import android.content.Intent
import io.ralravio.core.data.R
import io.ralravio.core.data.icon.IconLoader
import io.ralravio.core.data.mappers.NotificationMapper
import io.ralravio.core.data.notification.mapper.PayloadMapper
import io.ralravio.core.data.update.UpdateRepository
import io.ralravio.core.model.notification.NotificationsForChat
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.database.NotificationsLocalRepository
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import me.leolin.shortcutbadger.ShortcutBadger
import timber.log.Timber
import toothpick.Toothpick

class NotificationsRepository @Inject constructor(
    private val context: Context,
    private val notificationsLocalRepository: NotificationsLocalRepository,
    private val notificaitonMapper: NotificationMapper,
    private val payloadMapper: PayloadMapper,
    private val schedulersProvider: SchedulersProvider,
    private val notificationsController: NotificationController,
    private val iconLoader: IconLoader

) {

    /**
     * Starts disposed, so the first dispose call is harmless. Each new render replaces and cancels
     * the previous one.
     */
    private var renderDisposable: Disposable = Disposables.disposed()

    fun createLocalNotificationFromRemotePushData(data: Map<String, String>, type: String) {
        Single        .fromCallable {
            val notification = payloadMapper.map(data, type)
            // Reminders and reactions are shown once and never stored, so they never join a chat's
            // grouped notification.
            if (type != "remind" && type != "reaction")
                notificationsLocalRepository.createNotification(notificaitonMapper.toEntity(notification))
            // Only the reaction branch uses this icon; grouped renders load icons again per chat.
            val icon = iconLoader.loadIcon(notification.iconUrl)
            NotificationsForChat(listOf(notification), icon, notification.chatId)
        }
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.ui())
            .subscribe({
                // The list always holds exactly the one notification built above.
                val notification = it.notifications.first()
                Timber.tag("NotificationsRepository").d("createLocalNotificationFromRemotePushData $notification")
                when (type) {
                    "remind" -> {
                        // Reminders show a fixed localized string in place of the payload text.
                        val text = context.resources.getString(R.string.notifications_push_remind)
                        notificationsController.renderSingleNotification(
                            notification.copy(text = text)
                        )
                    }
                    "reaction" -> {
                        notificationsController.renderSingleNotification(
                            notification, it.icon
                        )
                    }
                    else -> {
                        // The row was saved above, so rebuilding from storage shows it alongside
                        // earlier unread rows for the chat.
                        prepareNotificationsAndRender(notification.chatId)
                    }
                }
            }, {
                Timber.tag("NOTIFICATIONS_TAG").d(it)
            })
    }

    fun prepareNotificationsAndRender(chatId: Int, isSilentRefresh: Boolean = false) {
        // Disposing first means that when pushes arrive in quick succession, only the latest
        // rebuild reaches the controller.
        renderDisposable.dispose()
        renderDisposable =
            getCompositeDataForChatNotification().subscribe({ chatsUnreadPost ->
                if (chatsUnreadPost.isEmpty()) {
                    notificationsController.removeAllNotifications()
                    return@subscribe
                }

                // The chat has no stored rows left, for example after all were read. Only its
                // notification is removed and other chats stay.
                if (chatId !in chatsUnreadPost.map { it.chatId }) {
                    notificationsController.removeNotificationForChat(chatId)
                    return@subscribe
                }

                chatsUnreadPost.find { it.chatId == chatId }?.also { unreadForChat ->
                    notificationsController.renderNotification(unreadForChat, chatsUnreadPost, isSilentRefresh)
                }
            }, {
                Timber.tag("NOTIFICATIONS_TAG").d(it)
            })
    }

    /**
     * defer reads storage on each subscription, on the io scheduler, not when this method is
     * called.
     */
    private fun getCompositeDataForChatNotification(): Single<List<NotificationsForChat>> =
        Single.defer {
            val unreadPosts = notificationsLocalRepository
                .getNotifications()
                .map { notificaitonMapper.toDomain(it) }
            // Groups rows by chatId in first-seen order; rows for chats 5, 7, 5 give groups 5 (two
            // posts) and 7 (one). first() cannot fail, since every group has at least one row.
            val chatsUnreadPost = unreadPosts
                .map { it.chatId }
                .toSet()
                .map { chatId ->
                    val postsList = unreadPosts.filter { it.chatId == chatId }
                    val icon = iconLoader.loadIcon(postsList.first().iconUrl)
                    NotificationsForChat(postsList, icon, chatId)
                }
                .toMutableList()

            // Orders groups by sortTimeStamp ascending; a single group needs no sort.
            if (chatsUnreadPost.size > 1)
                chatsUnreadPost.sortBy { unread -> unread.sortTimeStamp() }

            Single.just<List<NotificationsForChat>>(chatsUnreadPost)
        }
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.ui())

    fun setBadge(badge: Int) {
        // Shows the count on the launcher icon through ShortcutBadger.
        ShortcutBadger.applyCount(context, badge)
    }

    fun deleteNotificationForChatId(chatId: Int) {
        notificationsLocalRepository.deleteNotificationForChatId(chatId)
    }

    /**
     * Runs synchronously on the caller's thread.
     */
    fun deleteNotificationsForChat(chatId: Int, postNo: Int) {
        notificationsLocalRepository.deleteNotificationsForChat(chatId, postNo)
    }

    /**
     * Deletes only when subscribed, with no scheduler set, so it runs on the subscriber's thread.
     */
    fun clearNotificationsForChat(chatId: Int, postNo: Int): Single<Unit> =
        Single.fromCallable {
            notificationsLocalRepository.deleteNotificationsForChat(chatId, postNo)
        }

    fun postRead(data: Map<String, String>) {
        // Missing keys fall back to "0", which the checks below reject. A non-numeric value throws
        // here, before anything is scheduled.
        val chatId = Integer.parseInt(data["chat_id"] ?: "0")
        val postNo = Integer.parseInt(data["post_no"] ?: "0")

        if (chatId == 0) return

        if (postNo == 0) return

        Single
            .fromCallable {
                notificationsLocalRepository.deleteNotificationsForChat(chatId, postNo)
            }
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.ui())
            .subscribe({
                // true marks this re-render as a silent refresh.
                prepareNotificationsAndRender(chatId, true)
            }, {
                Timber.e(it)
            })
    }

    fun clearAllNotifications() = notificationsLocalRepository.deleteAllNotifications()

    fun onReceiveIntent(intent: Intent) {
        Timber.tag("NOTIFICATIONS_TAG").d("DeleteNotificationsReceiver")
        if (intent.hasExtra("chatId")) {
            val chatId = intent.getIntExtra("chatId", 0)
            // Fetches the repository from the "app scope" Toothpick scope and runs the deletion on
            // that instance.
            val notificationsRepository = Toothpick.openScope(
                "app scope"
            )
                .getInstance(NotificationsRepository::class.java)

            Single.fromCallable {
                // A chatId of 0, also the default when the extra isn't an int, clears every stored
                // notification. Any other value deletes only that chat's rows.
                if (chatId == 0) {
                    notificationsRepository.clearAllNotifications()
                } else {
                    notificationsRepository.deleteNotificationForChatId(chatId)
                }
            }
                .subscribeOn(Schedulers.io())
                .subscribe({
                    Timber.tag("NOTIFICATIONS_TAG").d("clear notifications for chat $chatId")
                }, {
                    Timber.tag("NOTIFICATIONS_TAG").e(it)
                })
        } else {
            if (intent.action == "io.ralravio.UPDATE_END_ACTION" || intent.action == "io.ralravio.UPDATE_START_ACTION") {
                val updateRepository = Toothpick.openScope(
                    "app scope"
                ).getInstance(UpdateRepository::class.java)
                // A result of -1 means the extra is absent. Only positive version codes are
                // skipped.
                val versionCode = intent.getIntExtra("versionCode", -1)
                if (versionCode > 0) {
                    updateRepository.skipUpdate(versionCode)
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            Timber.d("skip update for version $versionCode")
                        }, {
                            Timber.d(it)
                        })
                } else {
                    Timber.d("no version to skip")
                }
            } else {
                // Neither a chatId extra nor an update action: the intent is only logged.
                Timber.d("DeleteNotificationsReceiver no chatId")
            }
        }
    }

}
