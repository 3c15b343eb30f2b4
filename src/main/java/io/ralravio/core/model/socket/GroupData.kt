package io.ralravio.core.model.socket

/**
 * A group event from the socket: who changed which group.
 */
abstract class GroupData(
    open val userId: Int,
    open val groupId: Int,
)
