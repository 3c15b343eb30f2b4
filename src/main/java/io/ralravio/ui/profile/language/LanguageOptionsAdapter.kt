/*
 * Shows a list of language choices, each row with a title, a translation and a radio image that
 * marks the active one. Lists arrive through submitList and go to the async differ, which matches
 * rows by language code using the companion callback. A single delegate inflates, binds and
 * reports taps for every row.
 */
package io.ralravio.ui.profile.language

import androidx.recyclerview.widget.DiffUtil

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

import io.ralravio.R
import io.ralravio.core.model.language.LanguageItemViewModel
import io.ralravio.databinding.ItemChangeLanguageBinding

class LanguageOptionsAdapter(
    clickListener: ((language: LanguageItemViewModel) -> Unit)
) : AsyncListDifferDelegationAdapter<Any>(diffUtilCallback) {

    init {
        // Starts empty so the adapter reports no rows until the first submitList.
        items = mutableListOf()
        delegatesManager.addDelegate(languageOptionsDelegate(clickListener))
    }

    fun submitList(list: List<LanguageItemViewModel>) {
        differ.submitList(list)
    }

    private fun languageOptionsDelegate(
        clickListener: ((language: LanguageItemViewModel) -> Unit)
    ) = adapterDelegateViewBinding<LanguageItemViewModel, Any, ItemChangeLanguageBinding>(
        { inflater, root -> ItemChangeLanguageBinding.inflate(inflater, root, false) }
    ) {

        // This listener is set once for each view holder, but it reads item when the tap happens,
        // so it reports whichever language is bound at that moment.
        binding.root.setOnClickListener {
            clickListener.invoke(item)
        }

        bind {
            binding.languageTitle.text = this@adapterDelegateViewBinding.context.getString(item.item.titleRes)
            binding.languageTranslation.text = this@adapterDelegateViewBinding.context.getString(item.item.translationRes)

            if (item.isActive) binding.radioButtonImage.setImageResource(R.drawable.item_radio_button)
            else binding.radioButtonImage.setImageResource(R.drawable.item_radio_button_not_active)
        }
    }

    companion object {
        val diffUtilCallback = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return when {
                    (oldItem is LanguageItemViewModel && newItem is LanguageItemViewModel) -> oldItem.item.code == newItem.item.code

                    else -> false
                }
            }

            // Only the hash codes are compared, so a row whose new hash equals its old hash is not
            // rebound.
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem.hashCode() == newItem.hashCode()
        }
    }
}
