/*
 * Wraps a poll in a Serializable object; serializing succeeds only if Poll is serializable too.
 */
package io.ralravio.ui.chat.poll.detailed

import io.ralravio.core.model.post.Poll
import java.io.Serializable

data class PollDetailedBundle(val poll: Poll) : Serializable
