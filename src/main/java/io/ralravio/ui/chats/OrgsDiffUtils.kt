/*
 * Tells DiffUtil how two snapshots of organization rows relate: organization rows match by
 * organization id, any two all-rows count as one row, and rows of different kinds never match.
 */
package io.ralravio.ui.chats

import androidx.recyclerview.widget.DiffUtil
import io.ralravio.core.model.chat.OrgAllItem
import io.ralravio.core.model.chat.OrgItemData

class OrgsDiffUtils(
    private var oldList: List<Any>,
    private var newList: List<Any>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        if (oldItem is OrgItemData && newItem is OrgItemData) {
            return oldItem.organization.id == newItem.organization.id
        } else if (oldItem is OrgAllItem && newItem is OrgAllItem) {
            // No field is compared here, so an old and a new all-row always pair up as the same
            // row.
            return true
        }
        return false
    }

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        if (oldItem is OrgItemData && newItem is OrgItemData) {
            return oldItem == newItem
        }
        // Rows other than organization data, such as the all-row, count as unchanged when their
        // hash codes are equal.
        return oldItem.hashCode() == newItem.hashCode()
    }
}
