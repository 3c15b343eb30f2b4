/*
 * Shows call participants and a connecting entry in one mixed list, and each item goes to a
 * view-binding delegate chosen by its type. Lists pass through an async differ: users are matched
 * by id, and other items are never matched, so only changed rows rebind. User rows send taps to
 * the constructor callback and show error, speaking, mic, video and hand state. Connecting rows
 * only load an avatar.
 */
package io.ralravio.ui.call.items

import android.view.View

import androidx.recyclerview.widget.DiffUtil

import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

import io.ralravio.R
import io.ralravio.core.model.call.CallUserViewModel
import io.ralravio.databinding.ItemCallConectingBinding
import io.ralravio.databinding.ItemCallUserHorizontalBinding
import io.ralravio.ui.call.models.CallConnecting

class ParticipantsHorizontalAdapter(val onUserClick: (CallUserViewModel) -> Unit) : AsyncListDifferDelegationAdapter<Any>(diffUtilCallback) {

    companion object {
        val diffUtilCallback = object : DiffUtil.ItemCallback<Any>() {

            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                // Non-user pairs always return false, so a connecting entry is removed and
                // reinserted on every diff instead of being moved or updated.
                return oldItem is CallUserViewModel && newItem is CallUserViewModel && oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return if (oldItem is CallUserViewModel && newItem is CallUserViewModel) {
                    oldItem == newItem
                } else {
                    // Items other than users are compared by hash code only
                    oldItem.hashCode() == newItem.hashCode()
                }
            }
        }
    }

    init {
        // Starts with an empty list. Real content comes in through submitList.
        items = arrayListOf()
        // Each delegate claims the items of its own type, either CallUserViewModel or
        // CallConnecting.
        delegatesManager
            .addDelegate(userDelegate())
            .addDelegate(connectingDelegate())
    }

    fun submitList(list: List<Any>) {
        // The diff runs in the background, so the shown rows may change after this returns.
        differ.submitList(list)
    }

    private fun userDelegate() = adapterDelegateViewBinding<CallUserViewModel, Any, ItemCallUserHorizontalBinding>(
        { inflater, container ->
            ItemCallUserHorizontalBinding.inflate(inflater, container, false)
        }
    ) {

        // Read once per view holder, before any bind. Recycled views would otherwise keep the
        // stroke set for a previously speaking user.
        val defaultLogoStrokeWidth = binding.logo.strokeWidth

        bind {
            binding.root.setOnClickListener {
                // item is read at click time, so the tap reports the user now bound to this
                // recycled view.
                onUserClick(item)
            }
            Glide.with(binding.logo)
                .load(item.avatar)
                .into(binding.logo)
            binding.title.text = item.name
            binding.logo.strokeWidth = defaultLogoStrokeWidth
            // Errors win: a user who has errors and is also speaking gets the plain background and
            // the default stroke.
            if (item.hasErrors) {
                binding.root.setBackgroundResource(R.drawable.background_call_widgets)
            } else if (item.isSpeaking) {
                binding.root.setBackgroundResource(R.drawable.backgroud_active_call_widget)
                binding.logo.setStrokeWidthResource(R.dimen.dp_1)
            } else {
                binding.root.setBackgroundResource(R.drawable.background_call_widgets)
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
            if (item.isHandUp) {
                binding.hand.visibility = View.VISIBLE
            } else {
                binding.hand.visibility = View.GONE
            }
        }
    }

    private fun connectingDelegate() = adapterDelegateViewBinding<CallConnecting, Any, ItemCallConectingBinding>(
        { inflater, container ->
            ItemCallConectingBinding.inflate(inflater, container, false)
        }
    ) {

        bind {
            // A blank color stands in while the avatar loads and when it fails.
            Glide.with(binding.avatar)
                .load(item.avatarUrl)
                .placeholder(R.color.blank_image)
                .error(R.color.blank_image)
                .into(binding.avatar)
        }
    }
}
