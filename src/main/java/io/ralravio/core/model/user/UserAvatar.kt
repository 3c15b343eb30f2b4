package io.ralravio.core.model.user

/**
 * Мета информация пользователя для отображения аватара и имени.
 */
interface UserAvatar {
    /**
     * RalravioUser overrides this id through its own constructor property.
     */
    val id: Int
}
