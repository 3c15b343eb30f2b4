/*
 * Lists the kinds of app-wide events that an Event can carry.
 */
package io.ralravio.core.system.events

enum class EventType {
    TIMEZONE_CHANGED,
    OPEN_MENU,
    CLOSE_MENU,
    CHANGE_CAMERA,
    CALL_BACK_TO_SMALL_SIZE,
    CALL_EXPAND,
    UNAUTHORIZED,
    CHAT_SORTING_CHANGED,
    DATE_TIME_LABEL,
    REACTION_CHANGED
}
