/*
 * Loads chats cache-first, reading the local repository and falling back to the API only when
 * entries are missing. API responses are saved as entities and also mapped straight to domain
 * Chats. getChat handles one id and ends in ChatNotFoundException when the server returns nothing.
 * getChats batches the lookup and requests only the ids that are not cached.
 */
package io.ralravio.data.chats.repository

import io.ralravio.R
import io.ralravio.core.network.RalravioApi
import io.ralravio.core.network.entity.response.ChatsResponse
import io.ralravio.core.storage.database.ChatsLocalRepository
import io.ralravio.core.system.resources.ResourceManager
import io.ralravio.data.chats.mapper.ChatEntityToDomainMapper
import io.ralravio.data.chats.mapper.ChatResponseMapper
import io.ralravio.data.chats.mapper.ChatResponseToEntityMapper
import io.ralravio.data.chats.model.Chat
import io.ralravio.data.chats.model.ChatNotFoundException
import io.ralravio.data.user.model.CurrentUserHolder
import io.reactivex.Single

import javax.inject.Inject

class ChatDelegate @Inject constructor(
        private val apiService: RalravioApi,
        private val chatsLocalRepository: ChatsLocalRepository,
        private val chatResponseToEntityMapper: ChatResponseToEntityMapper,
        private val chatResponseToDomainMapper: ChatResponseMapper,
        private val chatEntityToDomainMapper: ChatEntityToDomainMapper,
        private val currentUserHolder: CurrentUserHolder,
        private val resourceManager: ResourceManager
) {

    /**
     * The API takes a comma-separated id string, so [2, 5] is sent as "2,5".
     */
    fun remoteChatsById(ids: List<Int>): Single<ChatsResponse> = apiService.getChatByIds(ids.joinToString(","))

    fun getChat(id: Int): Single<Chat> {
        // Deferring makes the cache lookup happen on each subscription rather than when getChat is
        // called.
        return Single.defer {
            chatsLocalRepository.getChatById(id)?.let {
                Single.just(chatEntityToDomainMapper.map(it))
            } ?: run {
                // On a cache miss, blockingGet waits for the remote call on the subscribing
                // thread, and only the first returned chat is used.
                remoteChatsById(listOf(id))
                    .blockingGet().chats.firstOrNull()?.let { response ->
                        chatsLocalRepository.saveChats(
                            listOf(
                                chatResponseToEntityMapper.map(
                                    response
                                )
                            )
                        )
                        // The response is stored before it is mapped, so a later getChat for this
                        // id is served from the cache.
                        Single.just(chatResponseToDomainMapper.map(response))
                    }
                    ?: Single.error(
                        ChatNotFoundException(
                            resourceManager.getString(
                                R.string.chat_not_found
                            )
                        )
                    )
            }
        }
    }

    fun getChats(ids: List<Int>): Single<List<Chat>> {
        // Duplicates are removed so the size comparison below counts each id once; for example,
        // [1, 2, 2] becomes [1, 2].
        val distinctIds = ids.distinct()

        return chatsLocalRepository.getChatsByIds(distinctIds)
            .flatMap { cached ->
                if (cached.size == distinctIds.size) {
                    // Reached when the cache returns as many entities as there are distinct ids,
                    // so no network call is made.
                    Single.fromCallable { cached.map(chatEntityToDomainMapper::map) }
                } else {
                    // Only uncached ids are fetched: for [1, 2, 3] with 1 and 3 cached, the
                    // request is for [2]. The result lists cached chats first, then fetched ones,
                    // and any id the server leaves out is absent.
                    remoteChatsById(
                        distinctIds.toSet().minus(cached.map { entity -> entity.id }.toSet())
                            .toList()
                    ).doOnSuccess { response ->
                        chatsLocalRepository.saveChats(
                            response.chats.map(
                                chatResponseToEntityMapper::map
                            )
                        )
                    }.map { response ->
                        cached.map(chatEntityToDomainMapper::map) + response.chats.map(
                            chatResponseToDomainMapper::map
                        )
                    }
                }
            }
    }
}
