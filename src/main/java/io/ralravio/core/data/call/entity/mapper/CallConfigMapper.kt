/*
 * Copies the four fields of a create-call network response one to one into the call configuration
 * used by the WebRTC layer, with no defaults or checks.
 */
package io.ralravio.core.data.call.entity.mapper

import io.ralravio.core.mapper.Mapper
import io.ralravio.core.network.entity.response.CreateCallResponse
import io.ralravio.webrtc.webrtc.entity.CallConfig
import javax.inject.Inject

class CallConfigMapper @Inject constructor(): Mapper<CreateCallResponse, CallConfig> {
  override fun map(from: CreateCallResponse): CallConfig {
    return CallConfig(
      accessKey = from.accessKey,
      mediaServer = from.mediaServer,
      result = from.result,
      roomId = from.roomId
    )
  }
}
