package io.ralravio.webrtc.webrtc.entity.exceptions

/**
 * throws when there is no active call
 */
class NoActiveCallException: Exception()
