/*
 * Converts a CreateCallResponse into a CallConfig. It passes the access key, media server, result
 * and room id to the CallConfig constructor by position, in that order.
 */
package io.ralravio.data.call.entity.mapper

import io.ralravio.core.mapper.Mapper
import io.ralravio.core.network.entity.response.CreateCallResponse
import io.ralravio.webrtc.webrtc.entity.CallConfig
import javax.inject.Inject

class CallConfigMapper @Inject constructor() : Mapper<CreateCallResponse, CallConfig> {
    override fun map(from: CreateCallResponse): CallConfig {
        return CallConfig(
            from.accessKey,
            from.mediaServer,
            from.result,
            from.roomId
        )
    }
}
