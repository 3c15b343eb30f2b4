/*
 * Turns users into WhoReadShortUser items, looking up each user's read time in uMap by id. Null
 * names become empty strings, and a missing entry or one equal to the Unix epoch string gives
 * null.
 */
package io.ralravio.data.post.repository

import io.ralravio.data.user.model.RalravioUser
import io.ralravio.data.user.model.WhoReadShortUser

internal class WhoReadPostMapper(
    private val uMap: Map<Int, String>
): (List<RalravioUser>) -> List<WhoReadShortUser> {
    override fun invoke(users: List<RalravioUser>): List<WhoReadShortUser> {
        return users.map { user ->
            WhoReadShortUser(
                user.id,
                user.name ?: "",
                user.uniqueName ?: "",
                uMap[user.id].takeIf { it != "1970-01-01T00:00:00Z" },
                user.avatarUrl
            )
        }
    }
}
