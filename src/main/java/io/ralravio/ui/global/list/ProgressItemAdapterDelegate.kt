/*
 * Shows a static row inflated from item_progress wherever the mixed item list holds the Progress
 * object. Binding does nothing because the row carries no per-item data.
 */
package io.ralravio.ui.global.list

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import io.ralravio.R
import io.ralravio.core.presentation.inflate

class ProgressItemAdapterDelegate : AdapterDelegate<List<Any>>() {

    private inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_progress))
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
    }

    /**
     * The match is by type, and since Progress is an object, any matching entry is that single
     * instance.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return when (items[position]) {
            is Progress -> true
            else -> false
        }
    }
}
