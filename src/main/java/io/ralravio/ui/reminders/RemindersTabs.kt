/*
 * Lists the four reminder tabs, each with its zero-based position.
 */
package io.ralravio.ui.reminders

enum class RemindersTabs(val position: Int) {
    ALL(0),
    EXPIRED(1),
    IN_QUEUE(2),
    IN_ARCHIVE(3)
}
