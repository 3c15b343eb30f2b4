/*
 * Serves the profile screens by passing phone-number confirmation, two-step verification,
 * do-not-disturb and custom-status requests on to ProfileRepository, and avatar uploads on to
 * FileRepository. Each method returns the repository's result unchanged. setDnsStatus is the one
 * exception, converting hours to seconds before the call, and getMenuForDndStatus builds its menu
 * locally without touching either repository.
 */
package io.ralravio.data.legacy

import io.ralravio.R
import io.ralravio.core.network.ApiResponse
import io.ralravio.data.file.FileRepository
import io.ralravio.data.profile.ProfileRepository
import io.ralravio.ui.menu.MenuItem
import java.io.File
import javax.inject.Inject
import jb.r_2
import u9.l
import va.t_2
import ya.c_2

class ProfileInteractor @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val fileRepository: FileRepository
) {
    var disposable: c_2? = null

    fun confirmPhoneNumber(code: String) : t_2<Any> {
        return profileRepository.confirmPhoneNumber(code)
    }

    fun getProfileSettings() : t_2<oa.c_2> {
        return profileRepository.getProfileSettings()
    }

    fun changePhoneNumber(number: String) : t_2<Any> {
        return profileRepository.changePhoneNumber(number)
    }

    fun enable2Step() : t_2<l> {
        return profileRepository.enable2Step()
    }

    fun confirm2StepEnable(code: String) : t_2<ApiResponse<Any>> {
        return profileRepository.confirm2StepEnable(code)
    }

    fun confirm2StepDisable(code: String) : t_2<ApiResponse<Any>> {
        return profileRepository.confirm2StepDisable(code)
    }

    /**
     * Builds a new list on every call holding seven do-not-disturb durations in ascending order,
     * 1, 2, 3, 6, 8, 12 and 24 hours, each pairing a string resource with its own menu id.
     */
    fun getMenuForDndStatus() : List<MenuItem> {
        val result = ArrayList<MenuItem>()
        result.add(MenuItem.ResourceItem(R.string.profile_fragment_do_not_disturb_1hour, 0, R.id.menu_id_dnd_1_hour))
        result.add(MenuItem.ResourceItem(R.string.profile_fragment_do_not_disturb_2hours, 0, R.id.menu_id_dnd_2_hours))
        result.add(MenuItem.ResourceItem(R.string.profile_fragment_do_not_disturb_3hours, 0, R.id.menu_id_dnd_3_hours))
        result.add(MenuItem.ResourceItem(R.string.profile_fragment_do_not_disturb_6hours, 0, R.id.menu_id_dnd_6_hours))
        result.add(MenuItem.ResourceItem(R.string.profile_fragment_do_not_disturb_8hours, 0, R.id.menu_id_dnd_8_hours))
        result.add(MenuItem.ResourceItem(R.string.profile_fragment_do_not_disturb_12hours, 0, R.id.menu_id_dnd_12_hours))
        result.add(MenuItem.ResourceItem(R.string.profile_fragment_do_not_disturb_24hours, 0, R.id.menu_id_dnd_24_hours))
        return result
    }

    /**
     * Multiplies hours by 3600 before calling the repository, so 2 hours is sent as 7200 and 24
     * hours as 86400; the Int product wraps around for hours above 596523.
     */
    fun setDnsStatus(hours: Int) : t_2<r_2> {
        return profileRepository.setDnsStatus(hours * 60 * 60)
    }

    fun setCustomStatus(status: String) : t_2<ApiResponse<Any>> {
        return profileRepository.setCustomStatus(status)
    }

    fun removeCustomStatus() : t_2<ApiResponse<Any>> {
        return profileRepository.removeCustomStatus()
    }

    /**
     * Always passes false as the second argument of the multipart upload.
     */
    fun uploadUserAvatar(file: File) : t_2<String> {
        return fileRepository.uploadAvatarMultipart(file, false)
    }
}
