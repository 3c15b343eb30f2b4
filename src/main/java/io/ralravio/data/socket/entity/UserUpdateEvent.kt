/*
 * Event payload that carries only a user id, stored in the field user_id.
 */
package io.ralravio.data.socket.entity

data class UserUpdateEvent(val user_id: Int)
