/*
 * Declares the local chat storage contract. Plain blocking reads and writes sit beside RxJava
 * Single and Flowable streams and coroutine Flow streams over the same chat records. Branch
 * queries come in paired Rx and Flow forms, one keyed by chat id and one keyed by parent id.
 */
package io.ralravio.core.storage.database

import io.ralravio.core.storage.entity.ChatEntity
import io.ralravio.core.storage.entity.ChatUpdateEntity
import io.ralravio.core.storage.entity.ChatUpdateStatusEntity
import io.reactivex.Flowable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

interface ChatsLocalRepository {
    fun saveChats(it: List<ChatEntity>)
    fun getChats(): List<ChatEntity>
    fun getChatsFlowable(): Flowable<List<ChatEntity>>
    fun getChatsByIds(ids: List<Int>): Single<List<ChatEntity>>

    /**
     * Callers still compile, but the compiler warns on each use and points them to the Flow
     * variant.
     */
    @Deprecated(message = "Use getBranchesUpdateFlow", level = DeprecationLevel.WARNING)
    fun getBranchesUpdateRx(chatId: Int): Flowable<List<ChatEntity>>
    fun getBranchesUpdateFlow(chatId: Int): Flow<List<ChatEntity>>

    fun getBranchesUpdatesByParentIdReactive(parentId: Int): Flowable<List<ChatEntity>>
    fun getBranchesUpdatesByParentId(parentId: Int): Flow<List<ChatEntity>>

    fun getChatById(id: Int): ChatEntity?
    fun getChatsByIdsFlowable(ids: List<Int>): Flowable<List<ChatEntity>>
    fun deleteChats(ids: List<Int>)
    fun getChatsSingle(): Single<List<ChatEntity>>
    fun getPmChat(userId: Int): Single<ChatEntity?>
    fun applyUpdateToChats(chatsUpdates: List<ChatUpdateEntity>)
    fun applyUpdateToChats2(chatsUpdates: List<ChatUpdateStatusEntity>)
}
