package io.ralravio.webrtc.webrtc.entity.exceptions

/**
 * throws when a call is already active
 */
class ActiveCallExistException: Exception()
