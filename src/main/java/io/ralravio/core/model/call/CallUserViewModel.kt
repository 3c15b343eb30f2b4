/*
 * Immutable CallListItem for a user that holds identity, avatar, media, hand and speaking flags,
 * and isFirst and isLast position flags.
 */
package io.ralravio.core.model.call

data class CallUserViewModel(
    val avatar: String,
    val id: Int,
    val name: String,
    val uniqueName: String,
    val hasVideo: Boolean,
    val isMicEnabled: Boolean,
    val isHandUp: Boolean,
    val isSpeaking: Boolean,
    val hasErrors: Boolean,
    val isFirst: Boolean,
    val isLast: Boolean
) : CallListItem()
