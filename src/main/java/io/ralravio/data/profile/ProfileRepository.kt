/*
 * Sends profile and security actions to the network client: phone number change, two-step
 * verification, custom and do-not-disturb status, and push registration. Most methods only wrap
 * their argument in the matching request object and return the client's result unchanged. Two do
 * more. The do-not-disturb call can send a presence heartbeat. Both push subscriptions first store
 * the token and device id in the info store, then register the device.
 */
package io.ralravio.data.profile

import android.content.Context
import android.os.Build
import io.ralravio.core.network.NetworkClient
import io.ralravio.data.infoDump.InfoDumpStore
import io.ralravio.data.presence.PresenceTracker
import io.ralravio.utils.DeviceIdProvider
import javax.inject.Inject
import requests.ChangePhoneNumberRequest
import requests.ConfirmPhoneNumberRequest
import requests.CustomStatusRequest
import requests.Disable2StepRequest
import requests.DndStatusRequest
import requests.Enable2StepRequest
import requests.PushSubscriptionRequest
import settings.ProfileSettings
import va.t_2

class ProfileRepository @Inject constructor(
    private val context: Context,
    private val apiService: NetworkClient,
    private val infoDumpHolder: InfoDumpStore,
    internal val presenceRepository: PresenceTracker
) {

    fun changePhoneNumber(number: String) =
        apiService.changePhoneNumber(ChangePhoneNumberRequest(number))

    fun confirm2StepDisable(code: String) =
        apiService.confirm2StepDisable(Disable2StepRequest(code))

    fun confirm2StepEnable(code: String) =
        apiService.confirm2StepEnable(Enable2StepRequest(code))

    fun confirmPhoneNumber(code: String) =
        apiService.confirmPhoneNumber(ConfirmPhoneNumberRequest(code))

    fun enable2Step() =
        apiService.enable2Step()

    /**
     * The lambda picks the settings field out of the response, so callers get the settings object
     * rather than the whole reply.
     */
    fun getProfileSettings(): t_2<ProfileSettings> =
        apiService.getProfileSettings()
            .t { it.settings }

    fun removeCustomStatus() =
        apiService.removeCustomStatus()

    fun setCustomStatus(status: String) =
        apiService.setCustomStatus(CustomStatusRequest(status))

    /**
     * The minutes value is sent as given. The lambda then sends a presence heartbeat only when
     * minutes is 0, so a positive value sends none.
     */
    fun setDnsStatus(minutes: Int) =
        apiService.setDnsStatus(DndStatusRequest(minutes))
            .t {
                if (minutes == 0) {
                    presenceRepository.sendHeartBeat()
                }
            }

    /**
     * The token and device id are saved locally before the request is built. The model field is
     * manufacturer and model joined by one space, and the OS version is the release string.
     */
    fun subscribeOnFirebasePush(token: String): t_2<Any> {
        infoDumpHolder.setToken(token)
        infoDumpHolder.setDeviceId(DeviceIdProvider.getDeviceId(context))
        return apiService.subscribeOnFirebasePush(
            PushSubscriptionRequest(
                appId = DeviceIdProvider.getDeviceId(context),
                fbToken = token,
                model = "${Build.MANUFACTURER} ${Build.MODEL}",
                osVersion = Build.VERSION.RELEASE,
                appVersion = "2.4.6-common"
            )
        )
    }

    /**
     * Stores the same values and builds the same request body as the Firebase variant; only the
     * client endpoint differs.
     */
    fun subscribeOnHuaweiPush(token: String): t_2<Any> {
        infoDumpHolder.setToken(token)
        infoDumpHolder.setDeviceId(DeviceIdProvider.getDeviceId(context))
        return apiService.subscribeOnHuaweiPush(
            PushSubscriptionRequest(
                appId = DeviceIdProvider.getDeviceId(context),
                fbToken = token,
                model = "${Build.MANUFACTURER} ${Build.MODEL}",
                osVersion = Build.VERSION.RELEASE,
                appVersion = "2.4.6-common"
            )
        )
    }
}
