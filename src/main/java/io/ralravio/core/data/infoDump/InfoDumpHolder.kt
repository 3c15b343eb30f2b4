package io.ralravio.core.data.infoDump

/**
 * The push token and device id last registered for push, shown in the info dump.
 */
class InfoDumpHolder {
    private var token: String? = null
    private var deviceId: String? = null

    fun getToken(): String? = token

    fun setToken(token: String?) {
        this.token = token
    }

    fun getDeviceId(): String? = deviceId

    fun setDeviceId(deviceId: String?) {
        this.deviceId = deviceId
    }
}
