/*
 * Log tag used by the presence repository's initialization message.
 */
package io.ralravio.core.data.presence

const val INIT_TAG = "INIT_TAG"
