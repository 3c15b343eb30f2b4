/*
 * Looks up chats by id, reading the local chat store first and falling back to the network. Each
 * chat fetched from the network is saved locally before it is mapped to the domain model. The
 * class offers two styles: deprecated RxJava Single methods, and suspend functions that run on the
 * IO dispatcher and return Either. Remote lookups send the ids as one comma-joined string, so [3,
 * 7] becomes "3,7". The Rx single-chat path can also mark a new branch thread as entered, both
 * locally and on the server.
 */
package io.ralravio.core.data.chats.repository

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import io.ralravio.core.data.R
import io.ralravio.core.data.chats.mapper.ChatEntityToDomainMapper
import io.ralravio.core.data.chats.mapper.ChatResponseMapper
import io.ralravio.core.data.chats.mapper.ChatResponseToEntityMapper
import io.ralravio.core.model.api.DefaultError
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.chat.ChatNotFoundException
import io.ralravio.core.network.RalravioApi
import io.ralravio.core.network.chat.ChatApi
import io.ralravio.core.network.chat.model.ChatsResponse
import io.ralravio.core.storage.database.ChatsLocalRepository
import io.ralravio.core.system.resources.ResourceManager
import io.ralravio.coroutines.DispatchersProvider
import io.ralravio.text.TextResource
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.withContext
import timber.log.Timber

class ChatDelegate @Inject constructor(
    private val apiService: RalravioApi,
    private val chatApi: ChatApi,
    private val chatsLocalRepository: ChatsLocalRepository,
    private val chatResponseToEntityMapper: ChatResponseToEntityMapper,
    private val chatResponseToDomainMapper: ChatResponseMapper,
    private val chatEntityToDomainMapper: ChatEntityToDomainMapper,
    private val resourceManager: ResourceManager,
    private val dispatchers: DispatchersProvider,
) {

    fun remoteChatsByIdRx(ids: List<Int>): Single<ChatsResponse> =
        chatApi.getChatByIdsRx(ids.joinToString(separator = ","))

    @Deprecated("use getChat suspend")
    fun getChatRx(id: Int, autoEnterBranch: Boolean = true): Single<Chat> {
        val list = listOf(id)
        // Single.defer holds back the local lookup and the blocking network call until
        // subscription, so each subscriber reads the store again.
        return Single.defer {
            val localchat = chatsLocalRepository.getChatById(id)
            localchat?.let {
                return@defer maybeEnter(chatEntityToDomainMapper.map(localchat), autoEnterBranch)
            }
            try {
                // blockingGet blocks the subscribing thread. An empty chats list raises
                // ChatNotFoundException, which the catch below turns into an error Single rather
                // than a throw from inside defer.
                val chatResponse = remoteChatsByIdRx(list).blockingGet().chats.firstOrNull() ?: throw ChatNotFoundException(
                    resourceManager.getString(R.string.chat_not_found)
                )

                chatsLocalRepository.saveChats(listOf(chatResponseToEntityMapper.map(chatResponse)))
                return@defer maybeEnter(chatResponseToDomainMapper.map(chatResponse), autoEnterBranch)
            } catch (e: Exception) {
                return@defer Single.error<Chat>(e)
            }
        }
    }

    /**
     * The chat is entered only when autoEnter is set, the chat is a branch and isNewThread is
     * exactly true. A null isNewThread skips the enter step.
     */
    private fun maybeEnter(chat: Chat, autoEnter: Boolean): Single<Chat> = if (autoEnter &&
        chat.isBranch &&
        chat.isNewThread == true
    ) {
        // The chat is emitted as it was given, even when the enter call fails, so a failed enter
        // never fails the lookup. The emitted chat still carries isNewThread true.
        enterChat(chat.id).map { chat }
            .onErrorResumeNext { Single.just(chat) }
    } else {
        Single.just(chat)
    }

    private fun enterChat(chatId: Int) = Single.defer {
        // The stored copy is flagged isNewThread = false before the server call, so later local
        // reads skip entering again even if the request fails.
        chatsLocalRepository.getChatById(chatId)
            ?.let {
                val copy = it.copy(isNewThread = false)
                chatsLocalRepository.saveChats(listOf(copy))
            }

        return@defer apiService.enterChat(chatId.toString())
    }.doOnError { apiService.enterChat(chatId.toString()) }

    @Deprecated("use getChats suspend")
    fun getChatsRx(ids: List<Int>): Single<List<Chat>> {
        // Duplicate ids are removed first so that the size check below counts distinct ids; for
        // example, [1, 1, 2] becomes a set of two.
        val set = ids.toSet()

        return chatsLocalRepository.getChatsByIds(set.toList()).flatMap { localChats ->
            if (localChats.size == set.size) {
                return@flatMap Single.fromCallable { localChats.map { chatEntityToDomainMapper.map(it) } }
            }
            val localIds = localChats.map { it.id }
            // Only the ids missing locally are requested; for example, wanting {1, 2, 3} with 1
            // and 3 stored sends "2".
            return@flatMap remoteChatsByIdRx(ids = set.toList() - localIds.toSet())
                .doOnSuccess {

                    chatsLocalRepository.saveChats(it.chats.map { chatResponseToEntityMapper.map(it) })
                }.map {
                    // Local chats come first and fetched chats follow, so the result order can
                    // differ from the order of the ids.
                    localChats.map { chatEntityToDomainMapper.map(it) } + it.chats.map {
                        chatResponseToDomainMapper.map(it)
                    }

                }
        }
    }

    fun getChatByUserId(userId: Int): Single<Chat> {
        return apiService.getRoster().flatMap {
            // A user with no entry in the roster's pm map becomes id -1, which still goes through
            // the normal local-then-remote lookup.
            getChatRx(it.pm[userId] ?: -1)
        }
    }

    suspend fun getChat(id: Int): Either<DefaultError, Chat> = withContext(dispatchers.io()) {
        try {
            val localchat = chatsLocalRepository.getChatById(id)
            localchat?.let {
                return@withContext chatEntityToDomainMapper.map(localchat).right()
            }
            // getOrNull treats a failed response and an empty chat list the same way, and both
            // return the not-found error.
            val chatResponse = chatApi.getChatByIds(listOf(id).joinToString(",")).getOrNull()?.chats?.firstOrNull()
                ?: return@withContext DefaultError(TextResource(R.string.chat_not_found)).left()
            chatsLocalRepository.saveChats(listOf(chatResponseToEntityMapper.map(chatResponse)))
            return@withContext (chatResponseToDomainMapper.map(chatResponse)).right()
        } catch (e: Exception) {
            Timber.e(e)
            return@withContext DefaultError(TextResource(io.ralravio.core.text.R.string.common_smth_went_wrong)).left()
        }
    }

    suspend fun getChats(ids: List<Int>): Either<DefaultError, List<Chat>> = withContext(dispatchers.io()) {
        // This always calls the network and never reads the local store. Ids the server does not
        // return are simply left out of the result.
        val chatResponse = chatApi.getChatByIds(ids.joinToString(",")).getOrNull()?.chats
            ?: return@withContext DefaultError(TextResource(R.string.chat_not_found)).left()

        chatsLocalRepository.saveChats(chatResponse.map { chatResponseToEntityMapper.map(it) })
        return@withContext (chatResponse.map { chatResponseToDomainMapper.map(it) }).right()
    }
}
