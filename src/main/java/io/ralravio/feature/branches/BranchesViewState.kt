/*
 * Immutable state for the branches screen; its defaults describe an empty, idle screen.
 */
package io.ralravio.feature.branches

import io.ralravio.core.model.chat.Chat

data class BranchesViewState(
  val branches: List<Chat> = emptyList(),
  val title: String = "",
  val showConnectionStatus: Boolean = false,
  val loading: Boolean = false
)
