package io.ralravio.webrtc.webrtc

/**
 * Compile-time constant, inlined at every use site.
 */
const val CHOIRMASTER_ID = 14548
