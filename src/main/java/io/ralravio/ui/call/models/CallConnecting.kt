/*
 * Immutable value holding one avatar URL string, compared by value.
 */
package io.ralravio.ui.call.models

data class CallConnecting(
    val avatarUrl: String
)
