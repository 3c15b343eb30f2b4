/*
 * Extends Throwable directly, not Exception, so catch blocks for Exception do not catch it.
 */
package io.ralravio.data.chats.model

class ChatNotFoundException(val msg: String) : Throwable(msg)
