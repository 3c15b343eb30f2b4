/*
 * Carries the chat id that the branches screen is opened for.
 */
package io.ralravio.feature.branches

import java.io.Serializable

data class BranchesBundle(val chatId: Int): Serializable
