/*
 * Holds a mention summary's previous and current values side by side.
 */
package io.ralravio.ui.mentions

import io.ralravio.core.data.mentions.MentionSummary

data class MentionUpdate(
    val old: MentionSummary,
    val new: MentionSummary
)
