/*
 * Shows a vertical list of call participants that mixes in-call users, not-in-call users, a
 * connecting placeholder and two collapsible section headers. Each item is bound by a view-binding
 * delegate chosen by its runtime type. New lists go through submitList into the async differ,
 * which uses the companion diffUtilCallback to match and compare old and new items before rows are
 * bound. The adapter keeps no expansion or position state of its own: arrow direction and row
 * corner shapes come from flags on each item, and every click is passed out through the
 * constructor lambdas.
 */
package io.ralravio.ui.call.items

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import io.ralravio.R
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.model.call.CallUserViewModel
import io.ralravio.core.model.call.InCallHeader
import io.ralravio.core.model.call.NotInCallHeader
import io.ralravio.core.model.call.NotInCallUser
import io.ralravio.databinding.ItemCallConectingBinding
import io.ralravio.databinding.ItemCallNotInCallUserBinding
import io.ralravio.databinding.ItemCallUserBinding
import io.ralravio.databinding.ItemCallUsersHeaderBinding
import io.ralravio.ui.call.models.CallConnecting

/**
 * The caller decides what each click means. onSendCallClick receives the unique name and numeric
 * id of a user who is not in the call.
 */
class ParticipantsVerticalAdapter(
    val onUserClick: (CallUserViewModel) -> Unit,
    val onNotInCallUserClick: (NotInCallUser) -> Unit,
    val onUsersInCallHeaderClick: () -> Unit,
    val onNotInCallUsersHeaderClick: () -> Unit,
    val onSendCallClick: (uniqueName: String, userId: Int) -> Unit
) : AsyncListDifferDelegationAdapter<Any>(diffUtilCallback) {

    /**
     * The five delegates registered here cover the item classes this list can display. The adapter
     * starts with an empty list, so no row is bound until submitList is called.
     */
    init {
        this.items = ArrayList<Any>()
        delegatesManager.addDelegate(userDelegate())
        delegatesManager.addDelegate(notInCallUserDelegate())
        delegatesManager.addDelegate(connectingDelegate())
        delegatesManager.addDelegate(inCallHeaderDelegate())
        delegatesManager.addDelegate(notInCallHeaderDelegate())

    }

    /**
     * Passes the list straight to the differ. The diff runs off the main thread, and the displayed
     * items change only after the diff completes.
     */
    fun submitList(list: List<Any>) {
        differ.submitList(list)
    }

    private fun inCallHeaderDelegate() =
        adapterDelegateViewBinding<InCallHeader, Any, ItemCallUsersHeaderBinding>(
            { inflater, parent ->
                ItemCallUsersHeaderBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            }
        ) {
            // The header only reports the tap; expanding or collapsing the section is left to the
            // caller, which supplies new items. The arrow sits at 0 degrees when listVisible is
            // true and at ROTATION_ANGLE when it is false.
            bind {
                binding.title.setText(getString(R.string.in_call_users))
                binding.root.setOnClickListener {
                    onUsersInCallHeaderClick.invoke()
                }

                if (item.listVisible) {
                    binding.arrow.rotation = 0f
                } else {
                    binding.arrow.rotation = ROTATION_ANGLE
                }

            }
        }

    /**
     * Uses the same layout as the in-call header, with a different title and callback.
     */
    private fun notInCallHeaderDelegate() =
        adapterDelegateViewBinding<NotInCallHeader, Any, ItemCallUsersHeaderBinding>(
            { inflater, parent ->
                ItemCallUsersHeaderBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            }
        ) {
            bind {
                binding.title.setText(getString(R.string.not_in_call_users))
                binding.root.setOnClickListener {
                    onNotInCallUsersHeaderClick.invoke()
                }

                if (item.listVisible) {
                    binding.arrow.rotation = 0f
                } else {
                    binding.arrow.rotation = ROTATION_ANGLE
                }
            }
        }

    private fun userDelegate() =
        adapterDelegateViewBinding<CallUserViewModel, Any, ItemCallUserBinding>(
            { inflater, parent ->
                ItemCallUserBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            }
        ) {
            // Every visual property is set in each branch because row views are recycled. A
            // skipped assignment would leave another user's status, icons or background on the
            // row.
            bind {

                binding.root.setOnClickListener {
                    onUserClick.invoke(item)
                }

                Glide.with(binding.logo)
                    .load(item.avatar)
                    .into(binding.logo)

                binding.title.text = TextUtils.unescapeText(item.name)

                // The first matching branch wins, so errors take precedence over speaking. A user
                // with both hasErrors and isSpeaking shows the red error status with no avatar
                // stroke. Only a speaking user gets the 1dp stroke.
                when {
                    item.hasErrors -> {
                        binding.status.setTextColor(
                            ContextCompat.getColor(binding.status.context, R.color.red_soft)
                        )
                        binding.status.text = getString(R.string.call_status_errors)
                        binding.logo.strokeWidth = 0f
                    }
                    item.isSpeaking -> {
                        binding.status.setTextColor(
                            ContextCompat.getColor(binding.status.context, R.color.green_text)
                        )
                        binding.status.text = getString(R.string.call_status_speaking)
                        binding.logo.setStrokeWidthResource(R.dimen.dp_1)
                    }
                    else -> {
                        binding.status.setTextColor(
                            ContextCompat.getColor(binding.status.context, R.color.active_color)
                        )
                        binding.status.text = getString(R.string.call_status_listening)
                        binding.logo.strokeWidth = 0f
                    }
                }

                if (item.isMicEnabled) {
                    binding.micState.setImageResource(R.drawable.ic_mic_on_24)
                } else {
                    binding.micState.setImageResource(R.drawable.ic_mic_off_24)
                }

                if (item.hasVideo) {
                    binding.videoState.setImageResource(R.drawable.ic_video_on_24)
                } else {
                    binding.videoState.setImageResource(R.drawable.ic_video_off_24)
                }

                // GONE rather than INVISIBLE, so the hand icon takes no space when it is hidden.
                if (item.isHandUp) {
                    binding.hand.visibility = View.VISIBLE
                } else {
                    binding.hand.visibility = View.GONE
                }

                // Rounds the corners by position within a section. A single-item section is
                // rounded all round. In a three-item section, the first row gets top corners, the
                // middle row a flat colour and the last row bottom corners.
                if (item.isFirst && item.isLast) {
                    binding.root.background =
                        getDrawable(R.drawable.background_call_widgets)
                } else if (item.isFirst) {
                    binding.root.background =
                        getDrawable(R.drawable.background_call_widgets_top_round)
                } else if (item.isLast) {
                    binding.root.background =
                        getDrawable(R.drawable.background_call_widgets_bottom_round)
                } else {
                    binding.root.setBackgroundColor(getColor(R.color.secondary_background))
                }


            }
        }

    private fun notInCallUserDelegate() =
        adapterDelegateViewBinding<NotInCallUser, Any, ItemCallNotInCallUserBinding>(
            { inflater, parent ->
                ItemCallNotInCallUserBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            }
        ) {
            // Rebinds the click listeners on each bind so they capture the current item rather
            // than one from an earlier bind of this recycled view.
            bind {

                binding.root.setOnClickListener {
                    onNotInCallUserClick.invoke(item)
                }

                Glide.with(binding.logo)
                    .load(item.avatar)
                    .into(binding.logo)

                binding.title.text = TextUtils.unescapeText(item.name)
                binding.uniqueName.text = "@" + item.uniqueName

                // A positive countdown replaces the add button with the number, so a value of 5
                // shows "5" and the button stays hidden. A value of zero or below shows the add
                // button again.
                if (item.secondsRemaining > 0) {
                    binding.add.visibility = View.GONE
                    binding.delay.visibility = View.VISIBLE
                    binding.delay.text = item.secondsRemaining.toString()
                } else {
                    binding.add.visibility = View.VISIBLE
                    binding.delay.visibility = View.GONE
                }

                // This listener is attached even while the button is hidden; it only fires once
                // the countdown has ended and the button is visible.
                binding.add.setOnClickListener {
                    onSendCallClick.invoke(item.uniqueName, item.id)
                }

                if (item.isFirst && item.isLast) {
                    binding.root.background =
                        getDrawable(R.drawable.background_call_widgets)
                } else if (item.isFirst) {
                    binding.root.background =
                        getDrawable(R.drawable.background_call_widgets_top_round)
                } else if (item.isLast) {
                    binding.root.background =
                        getDrawable(R.drawable.background_call_widgets_bottom_round)
                } else {
                    binding.root.setBackgroundColor(getColor(R.color.secondary_background))
                }


            }
        }

    private fun connectingDelegate() =
        adapterDelegateViewBinding<CallConnecting, Any, ItemCallConectingBinding>(
            { inflater, parent ->
                ItemCallConectingBinding.inflate(inflater, parent, false)
            }
        ) {
            // Shows only the avatar. The blank colour is drawn while the image loads and also when
            // loading fails, so the view never stays empty.
            bind {
                Glide.with(binding.avatar)
                    .load(item.avatarUrl)
                    .placeholder(R.color.blank_image)
                    .error(R.color.blank_image)
                    .into(binding.avatar)
            }
        }

    companion object {
        /**
         * Degrees the header arrow is turned when its section is collapsed.
         */
        private const val ROTATION_ANGLE = 90f

        val diffUtilCallback = object : DiffUtil.ItemCallback<Any>() {
            // Users are matched by id only within their own class. Any two headers of the same
            // class count as the same item. Every other pairing returns false, including two
            // CallConnecting items, so the differ treats a connecting row as removed and inserted
            // on each submit.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return if (oldItem is CallUserViewModel && newItem is CallUserViewModel) {
                    oldItem.id == newItem.id
                } else if (oldItem is NotInCallUser && newItem is NotInCallUser) {
                    oldItem.id == newItem.id
                } else if (oldItem is InCallHeader && newItem is InCallHeader) {
                    return true
                } else if (oldItem is NotInCallHeader && newItem is NotInCallHeader) {
                    return true
                } else return false
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                // In-call users are compared with equals, so any change to a compared field
                // rebinds the row. Every other type is compared only by hashCode; two items with
                // equal hash codes are treated as unchanged, and their rows are not rebound.
                return if (oldItem is CallUserViewModel && newItem is CallUserViewModel) {
                    return oldItem == newItem
                } else {
                    return oldItem.hashCode() == newItem.hashCode()
                }
            }
        }
    }

}
