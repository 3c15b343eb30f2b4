package io.ralravio.core.data.call

/**
 * Sentinel for activeCallId meaning no active call; clearState() restores it.
 */
const val NO_CALL_ID = -1
