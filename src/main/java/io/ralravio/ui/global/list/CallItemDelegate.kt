/*
 * Builds a list adapter delegate that draws each CallState as a call row and sends row, answer,
 * hang-up and microphone taps to the given CallItemClickDelegate. Each bind sets the title. It
 * then picks the button visibility, title colour and background from the call status. Last, it
 * attaches listeners that capture the item just bound.
 */
package io.ralravio.ui.global.list

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import io.ralravio.R
import io.ralravio.core.model.call.CallState
import io.ralravio.core.model.call.CallStatus
import io.ralravio.core.presentation.getColorResCompat
import io.ralravio.databinding.ItemCallBinding
import io.ralravio.ui.main.flow.calls.CallItemClickDelegate

fun callItemDelegate(
    delegate: CallItemClickDelegate
) = adapterDelegateViewBinding<CallState, CallState, ItemCallBinding>(
    viewBinding = { layoutInflater, container -> ItemCallBinding.inflate(layoutInflater, container, false) },
) {
    // A recycled row keeps whatever its previous item set, so every status branch sets all three
    // button visibilities, the title colour and the background; leaving one out would let another
    // call's look show in this row.
    bind {
        binding.callTitle.text = item.chatTitle
        itemView.setOnClickListener {
            delegate.callClick(item)
        }
        when (item.state) {
            CallStatus.INCOMING_CALL -> {
                binding.answer.visibility = View.VISIBLE
                // For an incoming call, hang-up appears only when pm is true; otherwise answer is
                // the only button shown.
                if (item.pm) binding.hangUp.visibility = View.VISIBLE
                else binding.hangUp.visibility = View.GONE
                binding.microphone.visibility = View.GONE
                binding.callTitle.setTextColor(binding.callTitle.context.getColorResCompat(android.R.attr.textColorPrimary))
                binding.callRoot.setBackgroundColor(binding.callRoot.resources.getColor(android.R.color.transparent))

            }
            CallStatus.OUTGOING_CALL -> {
                binding.answer.visibility = View.GONE
                binding.hangUp.visibility = View.VISIBLE
                binding.microphone.visibility = View.GONE
                binding.callTitle.setTextColor(binding.callTitle.context.getColorResCompat(android.R.attr.textColorPrimary))
                binding.callRoot.setBackgroundColor(binding.callRoot.resources.getColor(android.R.color.transparent))
            }
            CallStatus.ACTIVE_CALL -> {
                binding.answer.visibility = View.GONE
                binding.hangUp.visibility = View.GONE
                binding.microphone.visibility = View.VISIBLE
                // The icon is set only in the active branch because the microphone button is
                // hidden in the other two.
                binding.microphoneIcon.setImageResource(
                    if (item.microphoneMuted) R.drawable.ic_mic_off_16
                    else R.drawable.ic_mic_16
                )
                binding.callTitle.setTextColor(binding.callTitle.resources.getColor(android.R.color.white))
                binding.callRoot.setBackgroundColor(binding.callRoot.resources.getColor(R.color.call_green))
            }
        }
        // Listeners are reassigned on every bind, so a reused row reports the item it now shows
        // rather than an earlier one.
        binding.answer.setOnClickListener {
            delegate.answer(item)
        }
        binding.hangUp.setOnClickListener {
            delegate.hangUp(item)
        }
        binding.microphone.setOnClickListener {
            delegate.microphoneClick(item)
        }
    }
}
