/*
 * Marker class with no fields, so only its type carries meaning.
 */
package io.ralravio.data.socket.entity

class ChatsUpdatedEvent
