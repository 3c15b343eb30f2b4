/*
 * Loads the post named by the chat bundle when the view first attaches, and creates a reminder for
 * it from a Calendar sent by the fragment. Both requests subscribe on the io scheduler, deliver
 * results on the ui scheduler and are passed to connect. Failures are logged and then handed to
 * the error handler, whose callback sends a system message. A successful creation sends a
 * confirmation message and exits the flow.
 */
package io.ralravio.ui.reminderscreateedit

import io.ralravio.core.model.post.Post
import io.ralravio.core.model.post.PostUid
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.ui.chat.ChatBundle
import io.ralravio.ui.global.ErrorHandler
import java.time.Instant
import java.time.ZoneId
import java.util.Calendar
import javax.inject.Inject
import timber.log.Timber

class CreateReminderPresenter @Inject constructor(
    private val flowRouter: FlowRouter,
    private val interactor: CreateReminderInteractor,
    private val chatBundle: ChatBundle,
    private val errorHandler: ErrorHandler,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val schedulers: SchedulersProvider
) : BasePresenter<CreateReminderView>() {

    /**
     * This holds the post from loadPost. createReminder returns silently while it is null, so taps
     * before loading finishes, or after loading fails, do nothing.
     */
    private var post: Post? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadPost()
    }

    private fun loadPost() {
        // If either id is missing, no post is loaded.
        val chatId = chatBundle.selectedChatId ?: return
        val postId = chatBundle.postToShow ?: return
        val request = interactor.getPost(PostUid(chatId, postId))
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                post = it
            }, {
                Timber.e(it)
                errorHandler.proceed(it) {
                    systemMessageNotifier.send(it)
                }
            })
        connect(request)
    }

    fun onBackPressed() {
        flowRouter.exit()
    }

    fun createReminder(calendar: Calendar) {
        val chatId = chatBundle.selectedChatId ?: return
        val postId = chatBundle.postToShow ?: return
        // The post comes from the cached field, so its author id and text are the values fetched
        // at first attach.
        val post = post ?: return
        val now = Instant.now()
        // The instant is kept unchanged, and only an offset is attached: the system zone's offset
        // at the current moment. With UTC+2 now, 08:00Z becomes 10:00+02:00.
        val time = calendar.toInstant()
            .atOffset(ZoneId.systemDefault().rules.getOffset(now))
        val request = interactor.createReminder(
            chatId,
            postId,
            post.userId,
            time,
            post.text
        ).subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                // On success, the flow exits back after the confirmation is sent.
                systemMessageNotifier.send("Reminder created!")
                flowRouter.exit()
            }, {
                Timber.e(it)
                errorHandler.proceed(it) {
                    systemMessageNotifier.send(it)
                }
            })
        connect(request)
    }
}
