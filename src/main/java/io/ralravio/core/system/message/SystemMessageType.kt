/*
 * Chooses how a SystemMessage is shown: briefly as a toast or as an alert.
 */
package io.ralravio.core.system.message

enum class SystemMessageType {
    TOAST,
    ALERT
}
