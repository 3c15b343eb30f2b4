/*
 * Gets a call access key for a chat by creating a call through the API and waiting for the reply.
 */
package io.ralravio.data.call

import io.ralravio.core.network.RalravioCallApi
import io.ralravio.core.network.entity.requests.CreateCallRequest
import io.ralravio.webrtc.webrtc.AccessKeyUpdater
import javax.inject.Inject

class AccessKeyUpdaterImpl @Inject constructor(
    private val callApi: RalravioCallApi
): AccessKeyUpdater {
    override fun getAccessKey(chatId: Int): String {
        // blockingGet holds the calling thread until the request finishes, and any exception is
        // swallowed, so the caller gets an empty key instead of an error.
        return try {
            callApi.call(CreateCallRequest(chatId)).blockingGet().accessKey
        } catch (e: Exception) {
            ""
        }
    }
}
