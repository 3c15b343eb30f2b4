/*
 * Converts a branch reference between its DTO and domain forms in both directions, carrying only
 * chatId.
 */
package io.ralravio.core.data.post.mapper

import io.ralravio.core.model.post.MetaBranch
import io.ralravio.core.network.post.model.MetaBranchDto

import javax.inject.Inject

class MetaBranchMapper @Inject constructor() {
    fun toDomain(from: MetaBranchDto): MetaBranch = MetaBranch(from.chatId)
    fun toDto(from: MetaBranch): MetaBranchDto = MetaBranchDto(from.chatId)
}
