/*
 * Serializable arguments for the picker: the target chat and whether the picked image becomes the
 * avatar.
 */
package io.ralravio.ui.filepicker

import java.io.Serializable

data class FileSendBundle(
    val chatId: Int,
    val isAvatar: Boolean = false
) : Serializable
