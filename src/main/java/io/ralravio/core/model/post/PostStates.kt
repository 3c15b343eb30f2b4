package io.ralravio.core.model.post

/**
 * Send state of a post; SendingPost defaults to BROKEN, not SENDING.
 */
enum class PostStates {
    DELIVERED,
    SENDING,  // Попытка отправки поста
    BROKEN   // Ошибка при отправке поста

}
