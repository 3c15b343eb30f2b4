/*
 * A custom chat app bar view that inflates its own layout and switches between default, read-only,
 * selected, multi-selected and edit modes by toggling which child views are visible. The status
 * line under the title is shared by three sources: renderTyping, renderWaitingForNetwork and
 * setUserStatus. The first two set flags that make setUserStatus skip its updates while they are
 * active. Call icon visibility is gated by canDisplayCallIcon, which has to be set before the next
 * style change or setCallListener call to take effect. Click handlers are only forwarded to child
 * views; the caller keeps all chat state.
 */
package io.ralravio.core.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import com.bumptech.glide.Glide

import io.ralravio.core.designsystem.R
import io.ralravio.core.presentation.bindings.getString
import io.ralravio.core.presentation.databinding.AppBarChatBinding

class ChatAppBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    /**
     * Passing this with attachToRoot true adds the inflated views as children of this FrameLayout,
     * so no separate addView is needed.
     */
    private val binding = AppBarChatBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * True while the waiting-for-network indicator is shown; setUserStatus makes no changes while
     * it is set.
     */
    private var renderWaitingForNetwork: Boolean = false

    /**
     * Set by renderTyping while at least one user is typing, so setUserStatus cannot overwrite the
     * typing line.
     */
    private var showingTyping = false

    /**
     * Gate checked by setCallIconVisibility and setCallListener; showCallIcon and hideCallIcon
     * ignore it. Changing it does not change the icon that is currently shown.
     */
    private var canDisplayCallIcon: Boolean = true

    init {
        binding.apply {
            chatInfoLayout.visibility = View.VISIBLE
            call.visibility = View.VISIBLE
            actionsLayout.visibility = View.GONE
            typingGroup.visibility = View.INVISIBLE
        }
    }

    fun setTitle(title: String?) {
        binding.appBarTitle.text = title
    }

    fun setNavigationIconListener(listener: OnClickListener) {
        binding.apply {
            appBarLeftIcon.setOnClickListener(listener)
            appBarLeftIcon.visibility = View.VISIBLE
        }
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

    fun setOnBranchesListClick(listener: OnClickListener) {
        binding.branches.setOnClickListener(listener)
    }

    /**
     * Leaves appBarCreateReminder, appBarMore and appBarRemove as the previous style left them;
     * only the edit button follows showEdit.
     */
    fun changeToSelectedStyle(showEdit: Boolean) {
        with(binding) {
            editingText.visibility = View.GONE
            chatInfoLayout.visibility = View.VISIBLE
            setCallIconVisibility(showCallIcon = false)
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
            // Puts the count into the selected template, so 3 selected messages produce that
            // template filled with 3.
            editingText.setText(getString(R.string.selected_template, count))
            chatInfoLayout.visibility = View.GONE
            setCallIconVisibility(showCallIcon = false)
            actionsLayout.visibility = View.VISIBLE
            appBarCopy.visibility = View.VISIBLE

            appBarEdit.visibility = View.GONE
            appBarCreateReminder.visibility = View.GONE
            appBarMore.visibility = View.GONE
        }
    }

    /**
     * The call icon appears only if canDisplayCallIcon is still true; otherwise it stays gone.
     */
    fun changeToDefaultStyle() {
        with(binding) {
            chatInfoLayout.visibility = View.VISIBLE
            setCallIconVisibility(showCallIcon = true)

            editingText.visibility = View.GONE
            actionsLayout.visibility = View.GONE
            appBarCopy.visibility = View.GONE

            appBarEdit.visibility = View.VISIBLE
            appBarCreateReminder.visibility = View.VISIBLE
            appBarMore.visibility = View.VISIBLE
            appBarRemove.visibility = View.GONE
        }
    }

    /**
     * Same view states as changeToDefaultStyle, except that the call icon is always hidden.
     */
    fun changeToReadOnlyStyle() {
        with(binding) {
            chatInfoLayout.visibility = View.VISIBLE
            setCallIconVisibility(showCallIcon = false)

            editingText.visibility = View.GONE
            actionsLayout.visibility = View.GONE
            appBarCopy.visibility = View.GONE

            appBarEdit.visibility = View.VISIBLE
            appBarCreateReminder.visibility = View.VISIBLE
            appBarMore.visibility = View.VISIBLE
            appBarRemove.visibility = View.GONE
        }
    }

    fun changeToEditStyle() {
        with(binding) {
            editingText.visibility = View.VISIBLE
            chatInfoLayout.visibility = View.GONE
            setCallIconVisibility(showCallIcon = false)

            actionsLayout.visibility = View.VISIBLE
            appBarCopy.visibility = View.GONE

            appBarEdit.visibility = View.GONE
            appBarCreateReminder.visibility = View.GONE
            appBarMore.visibility = View.GONE
            appBarRemove.visibility = View.VISIBLE
        }
        // Runs after the visibility changes so editingText shows the editing label instead of any
        // count left over from changeToMultiSelectedStyle.
        resetEditingText()
    }

    /**
     * Shows the icon directly, even when canDisplayCallIcon is false.
     */
    fun showCallIcon() {
        binding.call.visibility = View.VISIBLE
    }

    fun hideCallIcon() {
        binding.call.visibility = View.GONE
    }

    /**
     * Shows the icon only when both flags are true, for example (true, true) gives VISIBLE, while
     * (true, false) or (false, true) gives GONE.
     */
    private fun setCallIconVisibility(showCallIcon: Boolean) {
        if (showCallIcon && canDisplayCallIcon) {
            binding.call.visibility = View.VISIBLE
        } else {
            binding.call.visibility = View.GONE
        }
    }

    fun setCanDisplayCallIcon(canDisplayCallIcon: Boolean) {
        this.canDisplayCallIcon = canDisplayCallIcon
    }

    private fun resetEditingText() {
        binding.editingText.setText(R.string.editing)
    }

    /**
     * When canDisplayCallIcon is false, the method returns early, so no listener is attached and
     * the icon's visibility stays unchanged.
     */
    fun setCallListener(listener: OnClickListener) {
        if (!canDisplayCallIcon) {
            return
        }
        binding.call.apply {
            visibility = View.VISIBLE
            setOnClickListener(listener)
        }
    }

    /**
     * With an empty list the typing row is hidden, and the status text comes back only for a PM.
     * In a PM, any non-empty list shows the generic typing string. In a group, ["A","B","C","D"]
     * fills the more-than-two template with A, B and 4 - 2 = 2.
     */
    fun renderTyping(userNames: List<String>, isPM: Boolean) {
        if (userNames.isEmpty()) {
            // INVISIBLE keeps the row's layout space, unlike GONE.
            binding.typingGroup.visibility = View.INVISIBLE
            showingTyping = false
            if (isPM){
                binding.statusText.visibility = View.VISIBLE
            }
        } else {
            showingTyping = true
            binding.typingGroup.visibility = View.VISIBLE
            binding.statusText.visibility = View.GONE
            if (isPM) {
                binding.typingText.text = resources.getString(R.string.chat_typing)
            } else {
                if (userNames.size == 1) {
                    // Because size is 1 here, singleOrNull returns that one name as the whole
                    // typing text.
                    binding.typingText.text = userNames.singleOrNull()
                } else if (userNames.size == 2) {
                    binding.typingText.text =
                        resources.getString(
                            R.string.chat_typing_2_users,
                            userNames[0],
                            userNames[1]
                        )
                } else if (userNames.size > 2) {
                    binding.typingText.text = resources.getString(
                        R.string.chat_typing_more_than_2_users,
                        userNames[0],
                        userNames[1],
                        userNames.size - 2
                    )
                }
            }
        }
    }

    fun setOnCreateRemiderListener(onClickListener: OnClickListener) {
        binding.appBarCreateReminder.setOnClickListener(onClickListener)
    }

    fun loadImage(url: String) {
        Glide.with(binding.avatarImage)
            .load(url)
            .into(binding.avatarImage)
    }

    fun loadResId(@DrawableRes resId: Int) {
        Glide.with(binding.avatarImage)
            .load(resId)
            .into(binding.avatarImage)
    }

    fun setOnThumbnailClickListener(onClickListener: OnClickListener) {
        binding.avatarImage.setOnClickListener(onClickListener)
    }

    fun setUserStatusVisibility(visibility: Int) {
        binding.userStatus.visibility = visibility
    }

    /**
     * Does nothing while typing or waiting for network is shown, and the text is not saved for
     * later. A null color leaves the current tint of userStatus and statusText as it is.
     */
    fun setUserStatus(text: String, @ColorInt color: Int? = null) {
        if (!showingTyping && !renderWaitingForNetwork) {
            binding.statusText.visibility = View.VISIBLE
            binding.statusText.text = text
            color?.let {
                binding.userStatus.setColorFilter(color)
                binding.statusText.setTextColor(color)
            }
        }
    }

    /**
     * Hiding the indicator makes statusText visible again but does not bring back typingGroup;
     * that only happens on the next renderTyping call with names.
     */
    fun renderWaitingForNetwork(isShown: Boolean) {
        if (isShown) {
            renderWaitingForNetwork = true
            binding.waitingForNetwork.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the status text's space, so the layout does not
            // shift while the indicator is shown.
            binding.statusText.visibility = View.INVISIBLE
            binding.typingGroup.visibility = View.GONE
        } else {
            renderWaitingForNetwork = false
            binding.waitingForNetwork.visibility = View.GONE
            binding.statusText.visibility = View.VISIBLE
        }
    }

    /**
     * The icon is chosen by priority: mentions, then unreads, then plain availability. For
     * example, hasMentions true shows the mentions icon even if isBranchesAvailable is false. The
     * button is hidden only when all three flags are false.
     */
    fun renderBranchesStatus(
        isBranchesAvailable: Boolean,
        hasUnreads: Boolean,
        hasMentions: Boolean
    ) {
        binding.branches.visibility = View.VISIBLE
        if (hasMentions) {
            binding.branches.setImageResource(R.drawable.branch_unread_mentions)
        } else if (hasUnreads) {
            binding.branches.setImageResource(R.drawable.branch_unread)
        } else {
            if (isBranchesAvailable) {
                binding.branches.setImageResource(R.drawable.branch_list)
            } else {
                binding.branches.visibility = View.GONE
            }
        }
    }
}
