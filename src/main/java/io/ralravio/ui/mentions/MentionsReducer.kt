/*
 * Paginator reducer for mention summaries, reusing the base reducer behaviour unchanged.
 */
package io.ralravio.ui.mentions

import io.ralravio.core.data.mentions.MentionSummary
import io.ralravio.core.pagination.Paginator
import javax.inject.Inject

class MentionsReducer @Inject constructor() : Paginator.BaseReducer<MentionSummary>()
