/*
 * Marker exception with no message or cause; callers match it by type.
 */
package io.ralravio.data.call.entity.exceptions

class ActiveCallExistException: Exception()
