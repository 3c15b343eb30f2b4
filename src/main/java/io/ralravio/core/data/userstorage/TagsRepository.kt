package io.ralravio.core.data.userstorage

import io.reactivex.Observable

interface TagsRepository {

    /**
     * Emits a map from tag name to the ids of the chats that carry it.
     */
    fun observeTags(): Observable<Map<String, Set<Int>>>

    /**
     * Синхронизация с сервером. Загрузит все данные по новой и сохранит в кеш
     */
    fun sync()

    /**
     * Очистка кеша и всех данных
     */
    fun clear()

    /**
     * Получить теги для чата
     *
     * @param chatId id чата
     * @return теги для чата
     */
    fun getTagsForChat(chatId: Int): List<String>

    /**
     * Reads the chat tags display setting.
     */
    fun needDisplayTags(): Boolean

    fun setTagDisplay(enabled: Boolean)
}
