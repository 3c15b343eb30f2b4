/*
 * Gets a call access key for a chat by creating a call through the API and waiting for the reply.
 */
package io.ralravio.core.data.call

import io.ralravio.core.network.RalravioCallApi
import io.ralravio.core.network.entity.requests.CreateCallRequest
import io.ralravio.webrtc.webrtc.AccessKeyUpdater
import javax.inject.Inject

class AccessKeyUpdaterImpl @Inject constructor(
    private val callApi: RalravioCallApi
): AccessKeyUpdater {
    /**
     * Blocks the caller, and any failure yields an empty string rather than an exception.
     */
    override fun getAccessKey(chatId: Int): String = try {
        callApi.call(CreateCallRequest(chatId)).blockingGet().accessKey
    } catch (e: Exception) {
        ""
    }
}
