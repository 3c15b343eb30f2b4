/*
 * Shows mixed autocomplete suggestions (users, groups and predefined string entries) in a
 * RecyclerView and routes a tap on a row to the matching callback. The class registers three
 * adapter delegates; each one claims rows by the runtime type of the AutocompleteItem at that
 * position, then inflates and binds its own view holders. setData takes the new list, computes a
 * DiffUtil result against the current one, swaps the contents in place and sends the minimal
 * change notifications. The layoutType passed at construction applies only to user rows.
 */
package io.ralravio.ui.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import io.ralravio.R
import io.ralravio.core.data.items.AutocompleteItem
import io.ralravio.core.data.items.GroupItem
import io.ralravio.core.data.items.PredefinedItem
import io.ralravio.core.data.items.UserItem
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.model.group.Group
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.databinding.ItemPredefinedCompleteBinding
import io.ralravio.databinding.ItemUserAddedBinding
import io.ralravio.databinding.ItemUserCompleteBinding

class CompleteUsersAdapter(
    clickUser: (user: RalravioUser) -> Unit,
    clickGroup: (group: Group) -> Unit,
    predefinedClicked: (value: String) -> Unit,
    private val layoutType: CompleteAdapterTypes = CompleteAdapterTypes.Complete,
) : ListDelegationAdapter<MutableList<AutocompleteItem>>() {

    /**
     * Complete uses the user-complete row with a plus sign; Added uses the user-added row, which
     * has none.
     */
    enum class CompleteAdapterTypes {
        Complete,
        Added,
    }

    init {
        // Starts with an empty list so that the non-null assertions in setData hold on the first
        // call.
        items = mutableListOf()
        // The delegates manager gives view types in the order delegates are added. Each delegate
        // accepts exactly one item class, so for any given row only one of them claims it.
        delegatesManager.addDelegate(
            UsersCompleteAdapterDelegate(
                clickUser
            )
        )
        delegatesManager.addDelegate(
            GroupsCompleteAdapterDelegate(
                clickGroup
            )
        )
        delegatesManager.addDelegate(
            PredefinedCompleteAdapterDelegate(
                predefinedClicked
            )
        )
    }

    /**
     * The callback keeps a reference to the live items list, not a copy. That is why the diff has
     * to be calculated before the list is cleared. If the steps were swapped, the old list would
     * already hold the new data.
     */
    fun setData(list: List<AutocompleteItem>) {
        val callback = CompleteDiff(
            items!!,
            list
        )
        // true turns on move detection, so a user whose position changed is reported as a move
        // rather than a remove plus an insert.
        val diffResult = DiffUtil.calculateDiff(
            callback, true
        )
        items!!.clear()
        items!!.addAll(list)
        // Sends the insert, remove, move and change calls that the diff found, so only the
        // affected rows are rebound.
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Compares the adapter's current list with an incoming one by position.
     */
    private inner class CompleteDiff(
        private val oldList: List<AutocompleteItem>,
        private val newList: List<AutocompleteItem>,
    ) : DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            // Rows count as the same entity only when both are groups or both are users with the
            // same id. Every other pairing returns false, including two predefined items, so
            // DiffUtil replaces predefined rows on each update.
            if (oldItem is GroupItem && newItem is GroupItem) {
                return oldItem.group.id == newItem.group.id
            }
            if (oldItem is UserItem && newItem is UserItem) {
                return oldItem.user.id == newItem.user.id
            }

            return false
        }

        /**
         * DiffUtil calls this only for pairs that areItemsTheSame accepted. Example: a user with
         * id 7 whose disabled flag changes is kept as the same row, and if the two items are not
         * equal it is rebound in place.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            if (oldItem is GroupItem && newItem is GroupItem) {
                return oldItem == newItem
            }
            if (oldItem is UserItem && newItem is UserItem) {
                return oldItem == newItem
            }

            return oldItem.hashCode() == newItem.hashCode()
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

    }

    /**
     * Handles UserItem rows and chooses between the two user layouts based on layoutType.
     */
    inner class UsersCompleteAdapterDelegate(
        private val clickUser: (user: RalravioUser) -> Unit
    ) : AdapterDelegate<MutableList<AutocompleteItem>>() {
        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            with(parent) {
                return when (layoutType) {
                    CompleteAdapterTypes.Complete -> {
                        ViewHolderComplete(ItemUserCompleteBinding.inflate(LayoutInflater.from(context), this, false))
                    }
                    CompleteAdapterTypes.Added -> {
                        ViewHolderAdded(ItemUserAddedBinding.inflate(LayoutInflater.from(context), this, false))
                    }
                }
            }
        }

        override fun isForViewType(items: MutableList<AutocompleteItem>, position: Int) =
            items[position] is UserItem

        override fun onBindViewHolder(
            items: MutableList<AutocompleteItem>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: MutableList<Any>
        ) {
            // layoutType is a val, so the holder made in onCreateViewHolder is always the class
            // that this cast expects.
            when (layoutType) {
                CompleteAdapterTypes.Complete -> {
                    (holder as ViewHolderComplete).bind(items[position] as UserItem, position)
                }
                CompleteAdapterTypes.Added -> {
                    (holder as ViewHolderAdded).bind(items[position] as UserItem, position)
                }
            }

        }

        private inner class ViewHolderComplete(val binding: ItemUserCompleteBinding) :
            RecyclerView.ViewHolder(binding.root) {

            var boundPosition: Int = 0
            /**
             * Set in bind, which runs before the row is shown. The click listener reads it when
             * the tap happens.
             */
            lateinit var user: RalravioUser

            init {
                // Registered once for each holder. Because it reads user at click time, a recycled
                // holder reports whichever user it was last bound to.
                itemView.setOnClickListener {
                    clickUser(user)
                }
            }

            fun bind(userItem: UserItem, position: Int) = with(binding) {
                user = userItem.user
                boundPosition = position
                userName.text = TextUtils.unescapeText(user.name)
                uniqName.text = "@${user.uniqueName}"


                // A disabled user is drawn at half opacity. The click listener stays active, so
                // tapping the row still calls clickUser.
                mainWrapper.alpha = if (userItem.flags.disabled) {
                    0.5f
                } else {
                    1f
                }

                // INVISIBLE keeps the plus sign's space in the layout, so rows line up whether or
                // not the sign is shown.
                plusSignLayout.visibility = if (userItem.flags.showPlusSign) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }

                // A blank color is shown while the thumbnail loads and stays if the load fails.
                Glide.with(userAvatar)
                    .load(user.avatarUrl.thumbUrl)
                    .placeholder(R.color.blank_image)
                    .error(R.color.blank_image)
                    .into(userAvatar)
            }

        }

        /**
         * Holder for the Added layout: same binding as the complete row, but with no plus sign.
         */
        private inner class ViewHolderAdded(val binding: ItemUserAddedBinding) :
            RecyclerView.ViewHolder(binding.root) {

            var boundPosition: Int = 0
            lateinit var user: RalravioUser

            init {
                itemView.setOnClickListener {
                    clickUser(user)
                }
            }

            fun bind(userItem: UserItem, position: Int) = with(binding) {
                user = userItem.user
                boundPosition = position

                userName.text = TextUtils.unescapeText(user.name)
                uniqName.text = "@${user.uniqueName}"

                mainWrapper.alpha = if (userItem.flags.disabled) {
                    0.5f
                } else {
                    1f
                }

                Glide.with(userAvatar)
                    .load(user.avatarUrl.thumbUrl)
                    .placeholder(R.color.blank_image)
                    .error(R.color.blank_image)
                    .into(userAvatar)
            }
        }
    }

    /**
     * Group rows reuse the user-complete layout whatever layoutType is.
     */
    inner class GroupsCompleteAdapterDelegate(
        private val clickGroup: (group: Group) -> Unit
    ) : AdapterDelegate<MutableList<AutocompleteItem>>() {
        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            with(parent) {
                return ViewHolder(ItemUserCompleteBinding.inflate(LayoutInflater.from(context), this, false))
            }
        }

        override fun isForViewType(items: MutableList<AutocompleteItem>, position: Int) =
            items[position] is GroupItem

        override fun onBindViewHolder(
            items: MutableList<AutocompleteItem>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: MutableList<Any>
        ) {
            (holder as ViewHolder).bind(items[position] as GroupItem, position)
        }

        private inner class ViewHolder(val binding: ItemUserCompleteBinding) :
            RecyclerView.ViewHolder(binding.root) {

            var boundPosition: Int = 0
            lateinit var group: Group

            init {
                // Reads group at click time, so after recycling the tap reports the group bound
                // most recently.
                binding.root.setOnClickListener {
                    clickGroup(group)
                }
            }

            fun bind(groupItem: GroupItem, position: Int) = with(binding) {
                group = groupItem.group
                boundPosition = position
                userName.text = TextUtils.unescapeText(group.name)
                // A double @ marks the row as a group, while user rows get a single @.
                uniqName.text = "@@${group.uniqueName}"
                // The avatar shows a fixed group icon set as its background. No image is loaded.
                userAvatar.setBackgroundResource(R.drawable.ic_users)
                plusSignLayout.visibility = if (groupItem.flags.showPlusSign) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            }
        }
    }

    /**
     * Handles PredefinedItem rows. Only the item's value string is passed back on click.
     */
    inner class PredefinedCompleteAdapterDelegate(
        private val clickPredefined: (value: String) -> Unit
    ) : AdapterDelegate<MutableList<AutocompleteItem>>() {
        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            with(parent) {
                return ViewHolder(ItemPredefinedCompleteBinding.inflate(LayoutInflater.from(context), this, false))
            }
        }

        override fun isForViewType(items: MutableList<AutocompleteItem>, position: Int) =
            items[position] is PredefinedItem

        override fun onBindViewHolder(
            items: MutableList<AutocompleteItem>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: MutableList<Any>
        ) {
            (holder as ViewHolder).bind(items[position] as PredefinedItem, position)
        }

        private inner class ViewHolder(val binding: ItemPredefinedCompleteBinding) :
            RecyclerView.ViewHolder(binding.root) {

            var boundPosition: Int = 0
            lateinit var predefined: PredefinedItem

            init {
                itemView.setOnClickListener {
                    clickPredefined(predefined.value)
                }
            }

            fun bind(predefinedItem: PredefinedItem, position: Int) = with(binding) {
                // The whole item is kept so that the click listener can read its value later.
                predefined = predefinedItem
                boundPosition = position
                name.text = "@${predefined.value}"
                description.text = predefined.description
            }
        }
    }
}
