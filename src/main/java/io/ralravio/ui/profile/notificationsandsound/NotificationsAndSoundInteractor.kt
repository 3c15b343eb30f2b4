/*
 * Backs the notifications and sound screen. It reads and writes user settings and the
 * do-not-disturb status through ProfileRepository, and builds fixed menu entries for the
 * do-not-disturb and notification delay pickers. Repository results pass through unchanged as
 * RxJava Single values. Only setDndStatus changes its input, turning hours into seconds.
 */
package io.ralravio.ui.profile.notificationsandsound

import io.ralravio.R
import io.ralravio.core.data.profile.UserSettings
import io.ralravio.core.data.profile.repository.ProfileRepository
import io.ralravio.core.network.user.models.DndStatusDto
import io.ralravio.core.network.user.models.UserSettingsDto
import io.ralravio.core.presentation.menu.MenuData
import io.reactivex.Single

import javax.inject.Inject

class NotificationsAndSoundInteractor @Inject constructor(
    private val profileRepository: ProfileRepository
) {

    companion object {
        /**
         * Converts the hour count given to setDndStatus into the seconds that the repository
         * receives.
         */
        private const val SECONDS_PER_HOUR = 3600
    }

    fun getUserSettings(): Single<UserSettings> = profileRepository.getUserSettings()

    fun setUserSettings(userSettingsDto: UserSettingsDto): Single<Any> = profileRepository.changeUserSettings(userSettingsDto)

    /**
     * There is no range check here: 1 hour sends 3600, 24 hours sends 86400, and 0 or a negative
     * count is passed on as it is.
     */
    fun setDndStatus(hours: Int): Single<Unit> {
        return profileRepository.setDndStatus(hours * SECONDS_PER_HOUR)
    }

    fun getDndStatus(): Single<DndStatusDto> {
        return profileRepository.getDndStatus()
    }

    /**
     * Builds a new list on every call, in ascending order of 1, 2, 3, 6, 8, 12 and 24 hours. Each
     * entry pairs a label resource with the menu id for that choice.
     */
    fun getMenuForDndStatus(): List<MenuData> {
        val list = mutableListOf<MenuData>()
        list.add(MenuData.Item(R.string.profile_fragment_do_not_disturb_1hour, 0, R.id.menu_id_dnd_1_hour))
        list.add(MenuData.Item(R.string.profile_fragment_do_not_disturb_2hours, 0, R.id.menu_id_dnd_2_hours))
        list.add(MenuData.Item(R.string.profile_fragment_do_not_disturb_3hours, 0, R.id.menu_id_dnd_3_hours))
        list.add(MenuData.Item(R.string.profile_fragment_do_not_disturb_6hours, 0, R.id.menu_id_dnd_6_hours))
        list.add(MenuData.Item(R.string.profile_fragment_do_not_disturb_8hours, 0, R.id.menu_id_dnd_8_hours))
        list.add(MenuData.Item(R.string.profile_fragment_do_not_disturb_12hours, 0, R.id.menu_id_dnd_12_hours))
        list.add(MenuData.Item(R.string.profile_fragment_do_not_disturb_24hours, 0, R.id.menu_id_dnd_24_hours))

        return list
    }

    /**
     * Offers six delay choices of 0, 1, 2, 10, 15 and 30 minutes, in ascending order, each with
     * its own label and menu id.
     */
    fun getMenuForNotificationsDelay(): List<MenuData> {
        val list = mutableListOf<MenuData>()
        list.add(MenuData.Item(R.string.notifications_and_sound_delay_0min, 0, R.id.menu_id_notification_delay_0min))
        list.add(MenuData.Item(R.string.notifications_and_sound_delay_1min, 0, R.id.menu_id_notification_delay_1min))
        list.add(MenuData.Item(R.string.notifications_and_sound_delay_2min, 0, R.id.menu_id_notification_delay_2min))
        list.add(MenuData.Item(R.string.notifications_and_sound_delay_10min, 0, R.id.menu_id_notification_delay_10min))
        list.add(MenuData.Item(R.string.notifications_and_sound_delay_15min, 0, R.id.menu_id_notification_delay_15min))
        list.add(MenuData.Item(R.string.notifications_and_sound_delay_30min, 0, R.id.menu_id_notification_delay_30min))

        return list
    }
}
