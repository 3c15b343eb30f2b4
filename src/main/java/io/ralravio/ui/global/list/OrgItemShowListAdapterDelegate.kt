/*
 * Shows an OrgListItem row with the item_org_show_list layout and reports a tap anywhere on the
 * row through interactions.clickOrgsList().
 */
package io.ralravio.ui.global.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.ralravio.R
import io.ralravio.core.extension.inflate
import io.ralravio.data.chats.model.OrgListItem

class OrgItemShowListAdapterDelegate(
    var interactions: OrgItemAdapterDelegate.OrgsInteractions
) : AdapterDelegate<List<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_org_show_list))

    override fun isForViewType(items: List<Any>, position: Int) =
        items[position] is OrgListItem

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {

    }

    private inner class ViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        lateinit var org: OrgListItem

        init {
            // Set once when the holder is created, not on each bind.
            view.setOnClickListener {
                interactions.clickOrgsList()
            }
        }

    }
}
