/*
 * Callbacks the option list raises to add, edit, reorder, drag and remove options, addressed by
 * list index.
 */
package io.ralravio.ui.chat.poll.creation

import androidx.recyclerview.widget.RecyclerView

interface PollCreationInteractions {

    fun onAddOptionClick()

    fun onEditOptionText(index: Int, text: String)

    fun onMoveItem(from: Int, to: Int)

    fun onStartDragging(viewHolder: RecyclerView.ViewHolder)

    fun onRemoveOptionClick(index: Int)
}
