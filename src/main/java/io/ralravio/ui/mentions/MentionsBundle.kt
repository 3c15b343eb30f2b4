/*
 * Carries a single flag for whether unread mentions exist, in serializable form.
 */
package io.ralravio.ui.mentions

import java.io.Serializable

data class MentionsBundle(val hasUnreadMentions: Boolean): Serializable
