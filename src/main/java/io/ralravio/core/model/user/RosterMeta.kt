package io.ralravio.core.model.user

/**
 * Модель содержит дополнительную информацию по пользователю.
 */
data class RosterMeta(

        /**
         * Локальное имя пользователя.
         */
        val customName: String? = null,

        /**
         * Информация о пользователе.
         */
        val infoAboutUser: String? = null,

        val otherBlocked: Boolean
)
