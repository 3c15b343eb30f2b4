/*
 * Declares the display-settings contract: a synchronous tag-display flag, plus chat and favorites
 * sorting that are read as a Single and written synchronously.
 */
package io.ralravio.ui.profile.display

import io.ralravio.core.model.chat.ChatSorting
import io.reactivex.Single

interface DisplaySettingsInteractor {

    fun isChatDisplayEnabled(): Boolean

    fun setChatDisplayEnabled(enabled: Boolean)

    fun getFavoritesSorting(): Single<ChatSorting>

    fun getChatSorting(): Single<ChatSorting>

    fun setFavoritesSorting(sorting: ChatSorting)

    fun setChatSorting(sorting: ChatSorting)
}
