/*
 * Implements the chat contract by forwarding each call to the chats DAO taken from the injected
 * database, and keeps no state of its own. Only two methods add work: one widens ids to Long
 * before querying, and the PM-chat lookup filters the DAO's results in memory.
 */
package io.ralravio.core.storage.database

import io.ralravio.core.storage.AppDatabase
import io.ralravio.core.storage.entity.ChatEntity
import io.ralravio.core.storage.entity.ChatUpdateEntity
import io.ralravio.core.storage.entity.ChatUpdateStatusEntity
import io.reactivex.Flowable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class ChatsLocalRepositoryImpl @Inject constructor(private val database: AppDatabase) :
    ChatsLocalRepository {
    override fun saveChats(it: List<ChatEntity>) = database.chatsDao().insertChats(it)

    override fun getChats() = database.chatsDao().getAllChats()

    override fun getChatsFlowable(): Flowable<List<ChatEntity>> =
        database.chatsDao().getChatListFlowable()

    override fun getChatsByIds(ids: List<Int>): Single<List<ChatEntity>> =
        database.chatsDao().getChatsByIds(ids)

    override fun getBranchesUpdateRx(chatId: Int): Flowable<List<ChatEntity>> =
        database.chatsDao().getBranchesByChatIdRx(chatId)

    override fun getBranchesUpdateFlow(chatId: Int): Flow<List<ChatEntity>> =
        database.chatsDao().getBranchesByChatId(chatId)

    override fun getBranchesUpdatesByParentIdReactive(parentId: Int): Flowable<List<ChatEntity>> =
        database.chatsDao().getBranchesByParentIdFlowableRx(parentId)

    override fun getBranchesUpdatesByParentId(parentId: Int): Flow<List<ChatEntity>> =
        database.chatsDao().getBranchesByParentIdFlow(parentId)

    override fun getChatById(id: Int): ChatEntity? = database.chatsDao().getByIdMayBe(id)

    /**
     * The DAO query takes Long ids, so each Int is widened; for example, listOf(3, 7) becomes [3L,
     * 7L].
     */
    override fun getChatsByIdsFlowable(ids: List<Int>): Flowable<List<ChatEntity>> =
        database.chatsDao().getByIdsFlowable(ids.map { e -> e.toLong() })

    override fun deleteChats(ids: List<Int>) = database.chatsDao().deleteChats(ids)

    override fun getChatsSingle(): Single<List<ChatEntity>> =
        database.chatsDao().getLocalChats()

    /**
     * Loads every PM chat and emits the first whose threadUsersAll contains userId, or null when
     * none match or the list is empty. With two chats holding users [1, 5] and [5, 9], userId 5
     * yields the first chat.
     */
    override fun getPmChat(userId: Int): Single<ChatEntity?> = database.chatsDao().getPmChats()
        .map { list -> list.firstOrNull { chat -> chat.threadUsersAll.contains(userId) } }


    override fun applyUpdateToChats(chatsUpdates: List<ChatUpdateEntity>) =
        database.chatsDao().applyUpdateToChats(chatsUpdates)

    override fun applyUpdateToChats2(chatsUpdates: List<ChatUpdateStatusEntity>) =
        database.chatsDao().applyUpdateToChats2(chatsUpdates)
}
