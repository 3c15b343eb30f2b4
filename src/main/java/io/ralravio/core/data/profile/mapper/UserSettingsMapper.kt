/*
 * Copies the three push flags and pushDelay from UserSettingsDto into UserSettings unchanged.
 * ProfileRepository applies it to the settings field of the API wrapper it receives.
 */
package io.ralravio.core.data.profile.mapper

import io.ralravio.core.data.profile.UserSettings
import io.ralravio.core.mapper.Mapper
import io.ralravio.core.network.user.models.UserSettingsDto
import javax.inject.Inject

class UserSettingsMapper @Inject constructor() : Mapper<UserSettingsDto, UserSettings> {

    override fun map(from: UserSettingsDto): UserSettings =
        UserSettings(
            pushEnabled = from.pushEnabled,
            pushResend = from.pushResend,
            pushReaction = from.pushReaction,
            pushDelay = from.pushDelay
        )
}
