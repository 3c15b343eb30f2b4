package io.ralravio.webrtc.webrtc.signaling

/**
 * Per-user call connection state: CONNECTING, ACTIVE, or HAS_PROBLEMS.
 */
enum class CallUserConnectionState {

    // подключение
    CONNECTING,
    // общий стейт когда все подключелось
    ACTIVE,
    // проблемы с подключением
    HAS_PROBLEMS,
}
