package io.ralravio.ui.chat

import com.jakewharton.rxrelay2.PublishRelay
import io.ralravio.core.data.post.link.LinkUtils
import io.ralravio.core.data.post.link.PostAction
import io.ralravio.core.data.post.repository.PostsRepository
import io.ralravio.core.data.presence.PresenceRepository
import io.ralravio.core.data.user.repository.UsersRepository
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.chat.ChatSimpleUiModel
import io.ralravio.core.model.group.Group
import io.ralravio.core.model.post.Post
import io.ralravio.core.model.post.PostUid
import io.ralravio.core.model.post.TextParsed
import io.ralravio.core.model.presence.PresenceInfo
import io.ralravio.core.model.presence.PresenceStatuses
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.network.utils.ApiUtils
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.CurrentUserHolder
import io.ralravio.ui.chooseparagraph.ParagraphHolder
import io.ralravio.ui.global.ErrorHandler
import java.util.concurrent.TimeUnit
import timber.log.Timber

class ChatPresenter(
    private val chatInteractor: ChatInteractor,
    private val errorHandler: ErrorHandler,
    private val chatBundle: ChatBundle,
    private val currentUserHolder: CurrentUserHolder,
    private val postsRepository: PostsRepository,
    private val schedulers: SchedulersProvider,
    private val presenceRepository: PresenceRepository,
    private val usersRepository: UsersRepository
) : BasePresenter<ChatView>() {

    private var currentChat: Chat? = null
    private var lastPostCount = 0
    private var lastReadPost = 0

    private val chatUsers = mutableMapOf<Int, RalravioUser>()
    private val relatedPostsAccumulator = mutableMapOf<PostUid, Post>()
    private val waitingForRelatedToRender = mutableSetOf<Int>()
    private val relatedChats = mutableMapOf<Int, Chat>()
    private val groupsMentioned = mutableListOf<Group>()

    private val syncHystoryRelay = PublishRelay.create<Int>()

    private fun onChatUpdated(chatData: ChatSimpleUiModel) {
        // currentChat is replaced even when the update carries no chat.
        currentChat = chatData.chat
        chatData.chat?.let {
            updateUsersList()
            viewState.setChatData(chatData, currentUserHolder.userId)
            setCurUserPresence(presenceRepository.presences)
            checkIsAdminAndSetListener()
            renderCreatePollButton()
            getLastPinnedPost()

            // проверяем нужно ли перерисовать посты, если количество постов изместилось --> перезагружаем посты с сервера
            if (lastPostCount != it.postsCount) {
                // A null count is stored as 0. A changed count triggers a reload of the needed
                // post ranges.
                lastPostCount = it.postsCount ?: 0
                loadAllNeededPosts(it)
            }

            // A new last-read number is saved to the holder and all posts are redrawn, since read
            // state depends on it.
            if (lastReadPost != it.lastReadPostNo) {
                lastReadPost = it.lastReadPostNo ?: 0
                ChatInMemoryHolder.setLrpn(it.id, lastReadPost)
                redrawPosts()
            }

        }
    }

    private fun updateUsersList() {
        currentChat?.let { chat ->

            usersRepository.getUsers(chat.threadUsersAll)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(
                    { response ->
                        response.forEach {
                            // Loaded users are merged by id; users absent from the response are
                            // never removed.
                            chatUsers[it.id] = it
                        }
                    },
                    { error ->
                        Timber.e(error)
                    }
                ).connect()

        }
    }

    private var isFillFired = false
    private fun fillPrefetchedPosts() {
        // The view is cleared on every call, but the saved last-read number is restored only on
        // the first call.
        viewState.showPosts(ArrayList()) // очищаем существующие посты перед отрисовкой скачанных
        if (isFillFired) return
        isFillFired = true
        // Keeps lastReadPost from the in-memory holder so read marks survive reopening the chat
        // within the session.
        ChatInMemoryHolder.lrpnHolder[getCurrChatId()]?.also {
            lastReadPost = it
        }
    }

    private fun initCurrentChat(chatData: ChatSimpleUiModel) {
        currentChat = chatData.chat
        chatData.chat?.also {
            viewState.setChatData(chatData, currentUserHolder.userId)
            setCurUserPresence(presenceRepository.presences)
            checkIsAdminAndSetListener()
            renderCreatePollButton()
            setInputToDraftPostText(it)
            getLastPinnedPost()
            getLastReadPosts(it)
            showChat(it)
        }
        observeBranches()
    }

    private fun showChat(chat: Chat) {
        // скрытый чат явно делаем снова видимым
        if (chat.showThread == false) {
            chatInteractor.showChat(chat.id)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(
                    {},
                    { error -> Timber.e(error) }
                ).connect()
        }
    }

    private fun loadAllNeededPosts(chat: Chat, postCount: Int? = null) {
        // postCount, when given, overrides the chat's own postsCount.
        loadAllNeededPosts(
            chat.id,
            chatBundle.postToShow,
            chat.lastReadPostNo,
            postCount ?: chat.postsCount
        )
    }

    private fun loadAllNeededPosts(
        chatId: Int,
        postNo: Int?,
        lastRead: Int?,
        postsCount: Int?,
        showReplyText: Boolean = false,
        doAfterLoad: () -> Unit = {}
    ) {
        val postsSet = ApiUtils.getPostsSets(postNo, lastRead, postsCount)

        val postsToLoad = postsSet
            // убираем те, что уже есть
            .filter {
                // Posts already in postsAccumulator are not requested again.
                !postsAccumulator.containsKey(it)
            }
            .toSet()

        // если нет постов, не отправляем запрос с пустым списком
        if (postsToLoad.isEmpty()) return
        postsRepository.localAndRemotePostsByNums(chatId, postsToLoad)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                {
                    whenNewPostsOrChanged(it)
                    doAfterLoad()
                    if (showReplyText) {
                        // The reply is shown only if the requested postNo is among the loaded
                        // posts.
                        it.firstOrNull {post ->
                            post.postNo == postNo
                        }?.also { post ->
                            showReplyPost(post)
                        }
                    }
                },
                { error ->
                    Timber.e(error)
                }
            ).connect()
    }

    private fun showReplyPost(replyPost: Post) {
        if (!replyPost.isEmpty()) {
            val text = ParagraphHolder.getParagraphText()


            // Paragraph text, if present, replaces the reply's text; the second argument tells the
            // view whether that happened.
            val post = text?.let {
                replyPost.copy(text = it)
            } ?: replyPost

            viewState.showReply(post, text != null)
        }
    }

    private fun setCurUserPresence(presences: Map<Int, PresenceInfo?>) {
        currentChat?.let {
            // Missing presence falls back to NA. It is shown only for private chats.
            val status = presences[it.pmUserId(currentUserHolder.userId)]?.status ?: PresenceStatuses.NA
            if (it.pm) {
                viewState.setPmUserPresence(status)
            }
        }
    }

    private fun checkIsAdminAndSetListener() {
        currentChat?.let {
            val userId = currentUserHolder.userId
            // The edit listener is set only when the current user is in threadAdmins.
            it.threadAdmins.find { id ->
                id == userId
            }?.let {
                viewState.setEditChatListener()
            }
        }
    }

    private fun renderCreatePollButton() {
        currentChat?.also {
            // Chats that are read-only for non-admins hide the poll button.
            if (it.readOnlyWithoutAdm) {
                viewState.hideCreatePollButton()
            } else {
                viewState.showCreatePollButton()
            }
        }
    }

    private fun observeSyncHistory() {
        // Bursts of sync requests collapse to at most one per 800 ms, keeping the newest post
        // number. Each load covers the range from that number minus 50 up to it, e.g. 120 gives 70
        // to 120.
        syncHystoryRelay.hide()
            .throttleLatest(800, TimeUnit.MILLISECONDS)
            .observeOn(schedulers.io())
            .flatMapSingle {
                postsRepository.localAndRemotePostsByNums(
                    getCurrChatId(),
                    ApiUtils.postsSetFromRange(it - 50,it)
                )
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                {
                    whenNewPostsOrChanged(it)
                },
                {
                    Timber.e(it)
                    errorHandler.proceed(it) {error ->
                        Timber.e(error)
                    }
                }
            ).connect()
    }

    private fun checkIfCurUserMentionedByGroupInPost(textParsedPair: Pair<Boolean, List<TextParsed>?>)
    : Pair<Boolean, List<TextParsed>?> {

        // The flag passed in is carried forward, so once an earlier check in the chain marks a
        // change, it stays true.
        var postTextParsedWasModified = textParsedPair.first

        val newTextParsed = textParsedPair.second?.map {

            if (it.type == "mention_group") {

                // A group not yet in groupsMentioned, or one without a user list, counts as not
                // including the current user.
                val userRelatedToMentionedGroup = groupsMentioned.find { group ->
                    group.id == it.id
                }?.users?.contains(currentUserHolder.userId) ?: false

                if (it.isPartOfMentionedGroup != userRelatedToMentionedGroup) {
                    postTextParsedWasModified = true
                    return@map it.copy(isPartOfMentionedGroup = userRelatedToMentionedGroup)
                }

            }

            return@map it
        }

        return Pair(postTextParsedWasModified, newTextParsed)

    }

    private fun checkIfCurUserMentionedInPost(textParsedPair: Pair<Boolean, List<TextParsed>?>)
    : Pair<Boolean, List<TextParsed>?> {

        var postTextParsedWasModified = textParsedPair.first

        val newTextParsed = textParsedPair.second?.map {

            if (it.type == "mention") {

                val userRelated = (it.id == currentUserHolder.userId)

                if (it.isCurUserMentioned != userRelated) {
                    postTextParsedWasModified = true
                    return@map it.copy(isCurUserMentioned = userRelated)
                }

            }

            return@map it
        }

        return Pair(postTextParsedWasModified, newTextParsed)

    }

    private fun checkIfUserMentionedIsAdmin(textParsedPair: Pair<Boolean, List<TextParsed>?>)
    : Pair<Boolean, List<TextParsed>?> {

        var postTextParsedWasModified = textParsedPair.first

        val newTextParsed = textParsedPair.second?.map {

            if (it.type == "mention_special") {

                val userAdminRelated = isCurUserAdmin()

                if (it.isMentionedUserAdmin != userAdminRelated) {
                    postTextParsedWasModified = true
                    return@map it.copy(isMentionedUserAdmin = userAdminRelated)
                }

            }

            return@map it
        }

        return Pair(postTextParsedWasModified, newTextParsed)

    }

    private fun getMayBeModifiedTextParsedForPost(post: Post): Pair<Boolean, List<TextParsed>?> {

        // Link labels are only recomputed for posts still waiting for their related posts; all
        // other posts keep textParsed unchanged and report no change.
        if (!waitingForRelatedToRender.contains(post.postNo)) {
            return Pair(false, post.textParsed)
        }

        var postTextParsedWasModified = false

        val newTextParsed = post.textParsed?.map {
            if (it.type == "link") {

                // A link without a value is looked up as an empty string.
                val action = LinkUtils.getLinkAction(it.value ?: "")

                if (action is PostAction) {
                    val targetChatId = action.chatId
                    val targetPostNo = action.postNo
                    // No label is written until the target post is in relatedPostsAccumulator, so
                    // the link keeps its previous calculatedValue until then.
                    val targetPost = relatedPostsAccumulator[PostUid(targetChatId, targetPostNo)]

                    if (targetPost != null) {
                        // Posts with empty text still get a visible title.
                        val postTitle = if (targetPost.text.isEmpty()) {
                            "..."
                        } else {
                            targetPost.text
                        }

                        // The title comes from the loaded chat, then from the post's own meta,
                        // then the literal "Undefined".
                        val targetChatTitle = relatedChats[targetPost.chatId]?.title
                            ?: targetPost.meta?.chat?.title
                            ?: "Undefined"

                        var calculatedValue = "$targetChatTitle | $postTitle"

                        // Caps the label at 200 characters plus "...", so a stored value is at
                        // most 203 characters long.
                        if (calculatedValue.length > 200) {
                            calculatedValue = calculatedValue.substring(0, 200)
                            calculatedValue = "$calculatedValue..."
                        }

                        // A new copy is made only when the label differs, so the modified flag
                        // stays false for unchanged links.
                        if (calculatedValue != it.calculatedValue) {
                            postTextParsedWasModified = true
                            return@map it.copy(calculatedValue = calculatedValue)
                        }

                    }
                }

            }

            return@map it
        }

        return Pair(postTextParsedWasModified, newTextParsed)

    }

    private val postsAccumulator = mutableMapOf<Int, Post>()
    private val UUIDs = mutableMapOf<String, Post>()

    private fun appendSideDataToPosts(posts: List<Any>): List<Any> {
        return posts
            .filter {
                // Empty posts are dropped before rendering.
                !(it is Post && it.isEmpty())
            }
            .map {
                if (it is Post) {
                    // An entry with this uuid is removed once a post carrying it passes through
                    // here.
                    if (UUIDs[it.uuid] != null) {
                        UUIDs.remove(it.uuid)
                    }

                    val status = presenceRepository.presences[it.userId]?.status ?: PresenceStatuses.NA

                    val rightTextParsedPair = getMayBeModifiedTextParsedForPost(it)

                    // FIXME: в идеале проверять в цикле и включить в getMayBeModifiedTextParsedForPost
                    val rightTextParsedPair2 = checkIfCurUserMentionedByGroupInPost(rightTextParsedPair)
                    val rightTextParsedPair3 = checkIfCurUserMentionedInPost(rightTextParsedPair2)
                    val rightTextParsedPair4 = checkIfUserMentionedIsAdmin(rightTextParsedPair3)

                    // Own posts always count as read; others are read only up to lastReadPost.
                    // With lastReadPost = 10, another user's post 11 is unread and post 10 is
                    // read.
                    val isPostRead = !(it.userId != currentUserHolder.userId && it.postNo > lastReadPost)
                    // Copies a post only when something shown actually changed; otherwise the same
                    // instance is returned.
                    if (it.presenceStatus != status || it.isRead != isPostRead || rightTextParsedPair4.first) {
                        it.copy(textParsed = rightTextParsedPair4.second, presenceStatus = status, isRead = isPostRead)
                    } else {
                        it
                    }
                } else {
                    it
                }
            }
    }

}
