package io.ralravio.ui.profile.changeusername

import java.io.Serializable

/**
 * The current name (or unique name) shown when the change screen opens; put into a Bundle as a
 * fragment argument.
 */
data class ChangeUsernameBundle(
    val name: String
) : Serializable
