/*
 * Carries a message for a missing chat and extends Throwable directly, not Exception.
 */
package io.ralravio.core.model.chat

class ChatNotFoundException(val msg: String) : Throwable(msg)
