/*
 * Group payload that overrides GroupData's userId and groupId with its own constructor values.
 */
package io.ralravio.data.socket.entity

data class GroupCreatedData(override val userId: Int, override val groupId: Int) :
    GroupData(userId, groupId)
