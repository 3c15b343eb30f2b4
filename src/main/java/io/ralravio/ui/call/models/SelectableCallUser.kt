/*
 * Pairs a call user with its selection flag and avatar URL.
 */
package io.ralravio.ui.call.models

import io.ralravio.core.model.call.CallUserViewModel

data class SelectableCallUser(
    val callUserViewModel: CallUserViewModel,
    val isSelected: Boolean,
    val avatarUrl: String
)
