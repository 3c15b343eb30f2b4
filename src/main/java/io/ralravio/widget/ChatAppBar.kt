/*
 * A custom app bar for a chat screen that inflates its own layout and switches among default,
 * read-only, single-selection, multi-selection and edit looks by setting the visibility of its
 * child views. Callers attach click listeners through the setters and call one change-to-style
 * method whenever the screen's mode changes. The call icon is also governed by a stored flag,
 * which only blocks showing the icon when the style methods show it. The typing row, avatar and
 * status indicator are updated independently of the current style.
 */
package io.ralravio.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import io.ralravio.GlideApp
import io.ralravio.R
import io.ralravio.core.extension.getString
import io.ralravio.databinding.AppBarChatBinding

class ChatAppBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding: AppBarChatBinding
    /**
     * Consulted only by setCallIconVisibility, and only when showing; showCallIcon and
     * setCallListener make the icon visible without checking it.
     */
    private var canDisplayCallIcon = true

    init {
        // Inflating with attachToParent true makes the layout's views children of this
        // FrameLayout. The typing group starts INVISIBLE rather than GONE, so it keeps its space
        // in the layout.
        binding = AppBarChatBinding.inflate(LayoutInflater.from(context), this, true)
        binding.chatInfoLayout.visibility = View.VISIBLE
        binding.call.visibility = View.VISIBLE
        binding.actionsLayout.visibility = View.GONE
        binding.typingGroup.visibility = View.INVISIBLE
    }

    fun setTitle(title: String?) {
        binding.appBarTitle.text = title
    }

    fun setNavigationIconListener(listener: OnClickListener) {
        binding.appBarLeftIcon.setOnClickListener(listener)
        // The navigation icon appears only once a listener is attached.
        binding.appBarLeftIcon.visibility = View.VISIBLE
    }

    fun setTitleClickListener(listener: OnClickListener) {
        binding.chatInfoLayout.setOnClickListener(listener)
    }

    fun setOnClickCloseIconListener(listener: OnClickListener) {
        binding.appBarClose.setOnClickListener(listener)
    }

    fun setOnClickEditPost(listener: OnClickListener) {
        binding.appBarEdit.setOnClickListener(listener)
    }

    fun setOnClickCopyPosts(listener: OnClickListener) {
        binding.appBarCopy.setOnClickListener(listener)
    }

    fun setOnClickMenuIconListener(listener: OnClickListener) {
        binding.appBarMore.setOnClickListener(listener)
    }

    fun setRemoveListener(listener: OnClickListener) {
        binding.appBarRemove.setOnClickListener(listener)
    }

    /**
     * The create-reminder, more and remove icons are left untouched here, so they keep whatever
     * visibility the previous style gave them.
     */
    fun changeToSelectedStyle(showEdit: Boolean) {
        with(binding) {
            editingText.visibility = View.GONE
            chatInfoLayout.visibility = View.VISIBLE
            setCallIconVisibility(false)
            actionsLayout.visibility = View.VISIBLE
            appBarCopy.visibility = View.GONE
            if (showEdit) {
                appBarEdit.visibility = View.VISIBLE
            } else {
                appBarEdit.visibility = View.GONE
            }
        }
    }

    fun changeToMultiSelectedStyle(count: Int) {
        with(binding) {
            editingText.visibility = View.VISIBLE
            // Puts the selection count into the string template, so the header shows the number of
            // selected items, for example 3.
            editingText.text = getString(R.string.selected_template, count)
            chatInfoLayout.visibility = View.GONE
            setCallIconVisibility(false)
            actionsLayout.visibility = View.VISIBLE
            appBarCopy.visibility = View.VISIBLE
            appBarEdit.visibility = View.GONE
            appBarCreateReminder.visibility = View.GONE
            appBarMore.visibility = View.GONE
        }
    }

    //todo: refactor hide/show actions
    fun changeToDefaultStyle() {
        with(binding) {
            chatInfoLayout.visibility = View.VISIBLE
            setCallIconVisibility(true)
            editingText.visibility = View.GONE
            actionsLayout.visibility = View.GONE
            appBarCopy.visibility = View.GONE
            appBarEdit.visibility = View.VISIBLE
            appBarCreateReminder.visibility = View.VISIBLE
            appBarMore.visibility = View.VISIBLE
            appBarRemove.visibility = View.GONE
        }
    }
    //todo: refactor hide/show actions
    fun changeToReadOnlyStyle() {
        with(binding) {
            chatInfoLayout.visibility = View.VISIBLE
            setCallIconVisibility(false)
            editingText.visibility = View.GONE
            actionsLayout.visibility = View.GONE
            appBarCopy.visibility = View.GONE
            appBarEdit.visibility = View.VISIBLE
            appBarCreateReminder.visibility = View.VISIBLE
            appBarMore.visibility = View.VISIBLE
            appBarRemove.visibility = View.GONE
        }
    }

    //todo: refactor hide/show actions and make sense
    fun changeToEditStyle() {
        with(binding) {
            editingText.visibility = View.VISIBLE
            chatInfoLayout.visibility = View.GONE
            setCallIconVisibility(false)
            actionsLayout.visibility = View.VISIBLE
            appBarCopy.visibility = View.GONE
            appBarEdit.visibility = View.GONE
            appBarCreateReminder.visibility = View.GONE
            appBarMore.visibility = View.GONE
            appBarRemove.visibility = View.VISIBLE
            // Restores the editing label, which replaces any selection count left in the same text
            // view by changeToMultiSelectedStyle.
            resetEditingText()
        }
    }

    fun showCallIcon() {
        binding.call.visibility = View.VISIBLE
    }

    fun hideCallIcon() {
        binding.call.visibility = View.GONE
    }

    /**
     * With visible true and canDisplayCallIcon false, neither branch runs, so the icon keeps its
     * current state. It does not get hidden here.
     */
    private fun setCallIconVisibility(visible: Boolean) {
        if (visible && canDisplayCallIcon) {
            binding.call.visibility = View.VISIBLE
        } else if (!visible) {
            binding.call.visibility = View.GONE
        }
    }

    /**
     * Only stores the flag; it has no effect until a style method next asks to show the call icon.
     */
    fun setCanDisplayCallIcon(canDisplay: Boolean) {
        canDisplayCallIcon = canDisplay
    }

    private fun resetEditingText() {
        binding.editingText.setText(R.string.editing)
    }

    fun setCallListener(listener: OnClickListener) {
        // Shows the icon even when canDisplayCallIcon is false.
        binding.call.visibility = View.VISIBLE
        binding.call.setOnClickListener(listener)
    }

    /**
     * A private chat shows the generic typing text whatever the names are. Otherwise the names are
     * counted: ["A"] shows "A", ["A","B"] fills the two-user template, and ["A","B","C","D"] fills
     * the longer template with A, B and 2 others.
     */
    fun renderTyping(userNames: List<String>, isPM: Boolean) {
        with(binding) {
            if (userNames.isEmpty()) {
                typingGroup.visibility = View.INVISIBLE
            } else {
                typingGroup.visibility = View.VISIBLE
                when {
                    isPM -> typingText.text = resources.getString(R.string.chat_typing)
                    userNames.size == 1 -> typingText.text = userNames.singleOrNull()
                    userNames.size == 2 ->
                        typingText.text = resources.getString(
                            R.string.chat_typing_2_users, userNames[0], userNames[1]
                        )
                    userNames.size > 2 -> typingText.text = resources.getString(
                        R.string.chat_typing_more_than_2_users, userNames[0], userNames[1],
                        userNames.size - 2
                    )
                }
            }
        }
    }

    fun setOnCreateRemiderListener(onClickListener: OnClickListener) {
        binding.appBarCreateReminder.setOnClickListener(onClickListener)
    }

    fun loadImage(thumbUrl: String) {
        with(binding) {
            // Glide ties the request to the avatar view, so the load follows that view's
            // lifecycle.
            GlideApp.with(avatarImage).load(thumbUrl).into(avatarImage)
        }
    }

    fun setOnThumbnailClickListener(onClickListener: OnClickListener) {
        binding.avatarImage.setOnClickListener(onClickListener)
    }

    fun setUserStatusVisibility(visibility: Int) {
        // Expects one of the View visibility constants, such as VISIBLE, INVISIBLE or GONE.
        binding.userStatus.visibility = visibility
    }

    fun setUserStatusColorFilter(color: Int) {
        binding.userStatus.setColorFilter(color)
    }
}
