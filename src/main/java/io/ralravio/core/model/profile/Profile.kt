/*
 * Describes an account profile as a data class implementing UserAvatar, where id overrides that
 * interface's property.
 */
package io.ralravio.core.model.profile

import io.ralravio.core.model.user.UserAvatar
import java.time.OffsetDateTime

/**
 * Every String, list and timestamp field is nullable, while the Boolean flags are always present.
 */
data class Profile(
    override val id: Int,
    val active: Boolean,
    val deleted: Boolean,
    val info: String?,
    val name: String?,
    val translatedName: String?,
    val organizations: List<Int>?,
    val timeCreated: OffsetDateTime?,
    val timeUpdated: OffsetDateTime?,
    val uniqueName: String?,
    val twoStepEnabled: Boolean,
    val phone: String?,
    val email: String?,
    val isPhoneConfirmed: Boolean,
    val hasPassword: Boolean,
    val url: String?
) : UserAvatar
