/*
 * Wraps one user email string in a Serializable data class with value equality.
 */
package io.ralravio.ui.profile.changepassword

import java.io.Serializable

data class EmailBundle(
    val userEmail: String
) : Serializable
