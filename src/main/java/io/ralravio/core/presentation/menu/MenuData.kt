/*
 * Describes the entries a caller can pass to the bottom-sheet menu, with one kind of row per
 * subclass; it is Serializable so a list of entries can travel in the fragment's argument Bundle.
 */
package io.ralravio.core.presentation.menu

import io.ralravio.core.designsystem.menu.QuickAccessItem
import io.ralravio.core.model.reactions.ReactionItem
import java.io.Serializable

sealed class MenuData : Serializable {
    data class Item(
        val title: Int,
        val icon: Int,
        val id: Int,
    ) : MenuData()

    data class BrokenItem(
        val title: Int,
        val icon: Int,
        val id: Int,
        val postUUID: String,
    ) : MenuData()

    data class ReactionsList(
        val list: List<ReactionItem>,
    ) : MenuData()

    data class QuickAccessList(
        val list: List<QuickAccessItem>,
    ) : MenuData()

    object Divider : MenuData()
}
