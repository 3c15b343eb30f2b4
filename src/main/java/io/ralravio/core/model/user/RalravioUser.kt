package io.ralravio.core.model.user

import io.ralravio.core.model.url.RalravioUrl
import java.time.OffsetDateTime

/**
 * Модель описывающая пользователя.
 *
 */
data class RalravioUser(
        override val id: Int,
        val active: Boolean,
        val deleted: Boolean,
        val info: String?,
        val name: String?,
        val nameTrans: String?,
        val organizations: List<Int>?,
        val timeCreated: OffsetDateTime?,
        val timeUpdated: OffsetDateTime?,
        val uniqueName: String?,
        val avatarUrl: RalravioUrl
) : UserAvatar
