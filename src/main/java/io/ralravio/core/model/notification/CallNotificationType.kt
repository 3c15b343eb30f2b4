/*
 * Lists the three kinds of call event that a CallNotification carries.
 */
package io.ralravio.core.model.notification

enum class CallNotificationType {
    OPEN,
    TAKE,
    CLOSE
}
