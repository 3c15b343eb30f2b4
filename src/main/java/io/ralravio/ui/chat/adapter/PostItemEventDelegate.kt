/*
 * Renders chat event posts, such as chat creation, joins, leaves, calls and group removals, as one
 * styled line of text inside a RecyclerView, acting as one delegate of an adapter whose items are
 * a List<Any>. The adapter routes PostEventItem entries here through isForViewType, inflates the
 * item layout for each new holder, and then calls bind. bind picks a sentence by the event type
 * string and builds it in a SpannableStringBuilder with bold user and group names. Each holder
 * remembers the item it shows, and on rebind it passes the previous item to the shared
 * PostInteractions through removeVisible before replacing it.
 */
package io.ralravio.ui.chat.adapter

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import io.ralravio.R
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.model.post.items.PostEventItem
import io.ralravio.core.presentation.inflate
import io.ralravio.databinding.ItemPostEventBinding
import io.ralravio.ui.chat.PostInteractions

import java.util.Date

class PostItemEventDelegate(
    val interactions: PostInteractions
) : AdapterDelegate<List<Any>>() {

    /**
     * Only PostEventItem entries are claimed, so other element types must be matched by other
     * delegates in the same adapter.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean = items[position] is PostEventItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(ItemPostEventBinding.bind(parent.inflate(R.layout.item_post_event)))
    }

    /**
     * Payloads are ignored, so every bind, including a partial update, rebuilds the whole text;
     * both casts depend on isForViewType having matched this position.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (viewHolder as ViewHolder).bind((items[position] as PostEventItem))
    }

    private inner class ViewHolder(val bindings: ItemPostEventBinding) : RecyclerView.ViewHolder(bindings.root) {

        /**
         * Stays uninitialized until the first bind, which is why bind checks isInitialized before
         * reading it.
         */
        lateinit var viewModel: PostEventItem

        fun bind(viewModel: PostEventItem) {
            // A recycled holder still holds its old item, and that item is passed to removeVisible
            // before the new one replaces it; on a fresh holder there is nothing to remove.
            if (this::viewModel.isInitialized) {
                interactions.removeVisible(this.viewModel)
            }
            this.viewModel = viewModel

            bindings.eventText.text = SpannableStringBuilder().apply {
                val event = viewModel.post.event
                val type = viewModel.post.event?.type
                // A null name falls back to an empty string, so the bold span then covers zero
                // characters and the sentence starts with the verb.
                val userNameText = TextUtils.unescapeText(viewModel.post.meta?.user?.name) ?: ""
                val dataEvent = viewModel.post.event?.data

                val userName = userNameText.let { text ->
                    SpannableString(text).also {
                        it.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }

                if (type != null) {
                    when (type) {
                        "NEW_THREAD" -> {
                            append(userName).append(" created chat with ")

                            val usersAdd = dataEvent?.usersAdd ?: emptyList()
                            val groupsAdd = dataEvent?.groups_add ?: emptyList()

                            // A comma follows every name except the last, because size - i > 1 is
                            // false only at the final index; with three users this gives "A, B,
                            // C".
                            for (i in usersAdd.indices) {
                                SpannableString(TextUtils.unescapeText(usersAdd[i].name)).also {
                                    it.setSpan(
                                        StyleSpan(Typeface.BOLD), 0, it.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    append(it)
                                    if (usersAdd.size - i > 1) append(", ")
                                }
                            }
                            if (groupsAdd.isNotEmpty()) {
                                // " and " is added only when at least one user and one group were
                                // added. Groups always come after the users.
                                append(if (usersAdd.isNotEmpty()) " and " else "").let {
                                    for (i in groupsAdd.indices) {
                                        SpannableString(groupsAdd[i].name).also {
                                            it.setSpan(StyleSpan(Typeface.BOLD), 0, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                            append(it)
                                            if (groupsAdd.size - i > 1) append(", ")
                                        }
                                    }
                                }
                            }
                        }
                        "ENTER_TO_THREAD" -> {
                            append(userName).append(" joined chat")
                        }
                        "QUIT_FROM_THREAD" -> {
                            append(userName).append(" left the chat")
                        }
                        "CALL_THREAD" -> {
                            // A CALL_THREAD event without data, or one matching none of the three
                            // branches, leaves the text empty.
                            if (event?.data != null) {
                                val exitType = event.data?.exit_type
                                val enterType = event.data?.enter_type
                                val startCallEvent = event.data?.start_call

                                // The leave check comes first, so an event with exit_type "leave"
                                // shows a duration whatever its enter_type is.
                                if (exitType != null && exitType == "leave") {
                                    // The edit time serves as the call end and the creation time
                                    // as its start; a missing timestamp counts as 0.
                                    val timeEnd = viewModel.post.timeEdited?.toInstant()?.let { Date.from(it) }?.time ?: 0L
                                    val timeStart = viewModel.post.timeCreated?.toInstant()?.let { Date.from(it) }?.time ?: 0L

                                    val duration = timeEnd - timeStart
                                    // Example: a duration of 3,725,000 ms gives hours 1, minutes
                                    // 125,000 / 60,000 = 2 and seconds 5,000 / 1,000 = 5, which
                                    // prints "1:02:05"; at 125,000 ms the hour part is dropped and
                                    // it prints "02:05".
                                    val hours = duration / 3600000
                                    val minutes = (duration % 3600000) / 60000
                                    val seconds = (duration % 60000) / 1000

                                    append(userName).append(" call duration: ")

                                    append(if (hours > 0) "$hours:" else "")
                                    append(if (minutes.toString().length < 2) "0$minutes:" else "$minutes:")
                                    append(if (seconds.toString().length < 2) "0$seconds" else "$seconds")
                                } else if (enterType != null && startCallEvent != null && enterType == "join") {
                                    // start_call tells whether this user opened the audio session
                                    // or joined one already running.
                                    append(userName).append(if (startCallEvent) " started audio session" else " joined audio session")
                                } else if (enterType != null && enterType == "reject") {
                                    append(userName).append(" call end")
                                }
                            }
                        }
                        "GROUPSQUIT_FROM_THREAD" -> {
                            // With no groups_quit data the list is empty, and the fixed prefix and
                            // suffix are still appended around nothing.
                            val groupsQuit = dataEvent?.groups_quit ?: emptyList()

                            append("Groups: ")
                            for (i in groupsQuit.indices) {
                                SpannableString(groupsQuit[i].name).also {
                                    it.setSpan(StyleSpan(Typeface.BOLD), 0, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    append(it)
                                    if (groupsQuit.size - i > 1) append(", ")
                                }
                            }
                            append(" were removed from chat by their administrator.")
                        }
                        else -> {
                            // Unknown event types show the post's plain text, the same as a post
                            // with no event type.
                            append(viewModel.post.text)
                        }
                    }
                } else {
                    append(viewModel.post.text)
                }
            }
        }
    }
}
