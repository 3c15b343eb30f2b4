/*
 * Names three kinds of call notification; their ordinals are OPEN 0, TAKE 1, CLOSE 2.
 */
package io.ralravio.data.notification.entity

enum class CallNotificationType {
    OPEN,
    TAKE,
    CLOSE
}
