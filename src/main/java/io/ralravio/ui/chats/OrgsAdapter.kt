package io.ralravio.ui.chats

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import io.ralravio.ui.global.list.OrgItemALLAdapterDelegate
import io.ralravio.ui.global.list.OrgItemAdapterDelegate

class OrgsAdapter(val interactions: OrgItemAdapterDelegate.OrgsInteractions) :
    ListDelegationAdapter<MutableList<Any>>() {

    init {
        items = mutableListOf()
        delegatesManager.addDelegate(OrgItemAdapterDelegate(interactions))
        delegatesManager.addDelegate(OrgItemALLAdapterDelegate(interactions))
    }

    fun setData(list: List<Any>) {
        // The diff must run before items is cleared, because the callback holds this same list;
        // afterwards old and new would look identical.
        val diffUtils = DiffUtil.calculateDiff(OrgsDiffUtils(items, list), true)
        items.clear()
        items.addAll(list)
        diffUtils.dispatchUpdatesTo(this)
    }
}
