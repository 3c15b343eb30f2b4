package io.ralravio.ui.chats

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import io.ralravio.ui.global.list.OrgItemALLAdapterDelegate
import io.ralravio.ui.global.list.OrgItemAdapterDelegate

class OrgsAdapter(val interactions: OrgItemAdapterDelegate.OrgsInteractions) :
    ListDelegationAdapter<List<Any>>() {

    init {
        items = mutableListOf()
        delegatesManager.addDelegate(OrgItemAdapterDelegate(interactions))
        delegatesManager.addDelegate(OrgItemALLAdapterDelegate(interactions))
    }

    fun setData(list: List<Any>) {
        // The diff runs against the rows shown so far; a copy of the new rows then replaces them.
        val diffUtils = DiffUtil.calculateDiff(OrgsDiffUtils(items.orEmpty(), list), true)
        items = list.toList()
        diffUtils.dispatchUpdatesTo(this)
    }
}
