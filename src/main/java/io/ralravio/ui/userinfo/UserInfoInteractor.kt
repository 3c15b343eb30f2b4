/*
 * Data access for the profile screen: user data, roster metadata and contacts, the private-message
 * chat, contact changes, menu items, language, statuses and the frontend host.
 */
package io.ralravio.ui.userinfo

import io.ralravio.core.data.status.RichStatusItem
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.post.TextParsed
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.model.user.RosterMeta
import io.ralravio.core.presentation.menu.MenuData
import io.reactivex.Flowable
import io.reactivex.Single

interface UserInfoInteractor {
    fun getUser(id: Int): Single<RalravioUser>
    fun getRosterMeta(): Flowable<Map<Int, RosterMeta>>
    fun getContacts(): Single<List<Int>>
    fun getPmChat(userId: Int): Single<Chat>
    fun addContact(userId: Int): Single<Any>
    fun removeContact(userId: Int): Single<Any>
    /**
     * Runs synchronously and returns a list directly, not an Rx stream.
     */
    fun getContextMenuData(user: RalravioUser, contacts: List<Int>, currUserId: Int): List<MenuData>
    fun getLanguageFromSharedPreferences(): Single<String>
    fun getRichStatusesGroupedByStatuses(userId: Int): Single<List<RichStatusItem>>
    fun getRichCommonStatus(userId: Int): Single<List<TextParsed>>
    fun getFrontendHost(): Single<String>
}
