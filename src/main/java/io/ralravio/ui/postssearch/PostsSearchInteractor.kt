/*
 * Contract the posts-search presenter uses for its data: organizations as a stream, paged post
 * search, and one-shot lookups of a chat, a user and the locally held chat list.
 */
package io.ralravio.ui.postssearch

import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.organization.Organization
import io.ralravio.core.model.post.PostSearchResult
import io.ralravio.core.model.user.RalravioUser
import io.reactivex.Flowable
import io.reactivex.Single

interface PostsSearchInteractor {
    fun getOrganizationsFlowable(): Flowable<List<Organization>>

    /**
     * The defaults let callers omit chatId and page, which then arrive as null and 1.
     */
    fun searchPosts(
        text: String,
        orgId: Int,
        chatId: Int? = null,
        page: Int = 1
    ): Single<PostSearchResult>

    fun getChat(chatId: Int): Single<Chat>

    fun getUser(userId: Int): Single<RalravioUser>

    fun getAllLocalChats(): Single<List<Chat>>

    fun showChat(chatId: Int): Single<Chat>
}
