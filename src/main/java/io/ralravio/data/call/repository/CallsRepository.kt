package io.ralravio.data.call.repository

/**
 * Sentinel for activeCallId; a chat whose id equalled -1 would look active.
 */
const val NO_CALL_ID = -1
