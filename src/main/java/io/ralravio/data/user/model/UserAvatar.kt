/*
 * Contract for types that expose an integer id, which RalravioUserResponse fulfils.
 */
package io.ralravio.data.user.model

interface UserAvatar {
    val id: Int
}
