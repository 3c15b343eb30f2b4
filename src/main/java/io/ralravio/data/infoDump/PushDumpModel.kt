/*
 * Carries the device token, device id, user id and the list of stored push maps.
 */
package io.ralravio.data.infoDump

import javax.inject.Inject

data class PushDumpModel @Inject constructor(
    private val token: String?,
    private val device_id: String?,
    private val user_id: Int?,
    private val z_push_dump: List<Map<String, String>>?
)
