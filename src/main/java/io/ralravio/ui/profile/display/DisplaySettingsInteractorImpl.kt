/*
 * Implements the display-settings contract. The tag-display flag is passed through to
 * TagsRepository. Both sortings are kept in SettingsRepository as enum names under separate keys.
 * Each read is wrapped in Single.fromCallable, so the repository is queried only when a subscriber
 * subscribes.
 */
package io.ralravio.ui.profile.display

import io.ralravio.core.data.settings.SettingsRepository
import io.ralravio.core.data.userstorage.TagsRepository
import io.ralravio.core.model.chat.ChatSorting
import io.ralravio.core.model.settings.SettingsType
import io.reactivex.Single
import javax.inject.Inject

class DisplaySettingsInteractorImpl @Inject constructor(
    private val tagsRepository: TagsRepository,
    private val settingsRepository: SettingsRepository
) : DisplaySettingsInteractor {

    override fun isChatDisplayEnabled(): Boolean {
        return tagsRepository.needDisplayTags()
    }

    override fun setChatDisplayEnabled(enabled: Boolean) {
        tagsRepository.setTagDisplay(enabled)
    }

    override fun getFavoritesSorting(): Single<ChatSorting> {
        return Single.fromCallable {
            // A null, empty or blank stored value counts as unset and falls back to LAST_MESSAGE,
            // so a stored "  " yields LAST_MESSAGE.
            val name = settingsRepository.getStringKey(SettingsType.FAVORITES_CHAT_SORTING).takeIf { !it.isNullOrBlank() }
            // valueOf throws for any non-blank name that is not a ChatSorting constant, and
            // fromCallable delivers that exception as the Single's error.
            ChatSorting.valueOf(name ?: ChatSorting.LAST_MESSAGE.name)
        }
    }

    override fun getChatSorting(): Single<ChatSorting> {
        return Single.fromCallable {
            val name = settingsRepository.getStringKey(SettingsType.CHAT_SORTING).takeIf { !it.isNullOrBlank() }
            ChatSorting.valueOf(name ?: ChatSorting.LAST_MESSAGE.name)
        }
    }

    override fun setFavoritesSorting(sorting: ChatSorting) {
        // Storing the enum name lets the matching getter parse it back with valueOf.
        settingsRepository.setStringKey(SettingsType.FAVORITES_CHAT_SORTING, sorting.name)
    }

    override fun setChatSorting(sorting: ChatSorting) {
        settingsRepository.setStringKey(SettingsType.CHAT_SORTING, sorting.name)
    }
}
