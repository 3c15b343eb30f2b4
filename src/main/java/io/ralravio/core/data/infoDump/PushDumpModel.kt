/*
 * Bundles token, device and user ids with parsed push rows; every field nullable.
 */
package io.ralravio.core.data.infoDump

import javax.inject.Inject

data class PushDumpModel @Inject constructor(
    private val token: String?,
    private val device_id: String?,
    private val user_id: Int?,
    private val z_push_dump: List<Map<String, String>>?
)
