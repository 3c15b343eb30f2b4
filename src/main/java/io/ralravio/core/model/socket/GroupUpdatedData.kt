/*
 * Holds a user id and group id, forwarding both to GroupData.
 */
package io.ralravio.core.model.socket

data class GroupUpdatedData(
    override val userId: Int,
    override val groupId: Int,
) : GroupData(userId, groupId)
