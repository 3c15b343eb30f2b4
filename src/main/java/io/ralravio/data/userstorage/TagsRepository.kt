package io.ralravio.data.userstorage

import io.reactivex.Observable

interface TagsRepository {

	/**
	 * Loads the tags from the user storage and updates the stored data
	 */
	fun sync()

	/**
	 * @return tags for chat by chat id
	 */
	fun getTagsForChat(chatId: Int): List<String>

	/**
	 * Maps each tag name to the ids of chats carrying it; re-emitted when tag display changes.
	 */
	fun observeTags(): Observable<Map<String, Set<Int>>>

	/**
	 * Clear the stored tags
	 */
	fun clear()

	/**
	 * Whether to display labels
	 */
	fun needDisplayTags(): Boolean

	/**
	 * Same as
	 * [SettingsRepository.setBooleanKey]
	 * but emits the current tags again
	 */
	fun setTagDisplay(enabled: Boolean)
}
