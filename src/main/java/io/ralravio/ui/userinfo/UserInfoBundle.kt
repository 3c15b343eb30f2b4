/*
 * Serializable argument that carries the user ID for the profile screen.
 */
package io.ralravio.ui.userinfo

import java.io.Serializable

data class UserInfoBundle(val userId: Int) : Serializable
