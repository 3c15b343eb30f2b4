package io.ralravio.core.model.user

/**
 * Модель списка пользователей.
 */
data class Roster(
        val contactIds: List<Int>,
        val meta: Map<Int, RosterMeta>,
        val pm: Map<Int, Int>
)
