package io.ralravio.ui.chatssearch

import android.view.View
import io.ralravio.R
import io.ralravio.data.items.AutocompleteItem
import io.ralravio.databinding.FragmentChatsSearchBinding

// fills the users section of the search results
internal class FillUsersAction(
    private val count: Int,
    private val fragment: ChatsSearchFragment,
    private val showMoreUsersFlag: Boolean,
    private val users: List<AutocompleteItem>
) : (FragmentChatsSearchBinding) -> Unit {
    /**
     * Button shows only when count exceeds presenter.initCount (e.g. 12 users with initCount 5);
     * INVISIBLE keeps its layout space. A true showMoreUsersFlag gives the showLess label,
     * otherwise showMore.
     */
    override fun invoke(binding: FragmentChatsSearchBinding) {
        // adjust show more button
        binding.showMoreUsers.visibility =
            if (count > fragment.presenter.initCount) View.VISIBLE else View.INVISIBLE
        // users count
        binding.usersCount.text = fragment.getString(R.string.usersCount, count)
        // change text on show more button
        binding.showMoreUsers.text = if (showMoreUsersFlag) {
            fragment.getString(R.string.showLess)
        } else {
            fragment.getString(R.string.showMore)
        }
        // set data to adapter
        fragment.completeUsersAdapter.setData(users)
    }
}
