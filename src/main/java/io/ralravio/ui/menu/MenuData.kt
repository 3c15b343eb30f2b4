/*
 * Entries for the bottom sheet menu: a divider, a plain item built from string, drawable and id
 * resources, or a row of quick-access icons or reactions; Serializable lets a list travel in
 * fragment arguments.
 */
package io.ralravio.ui.menu

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import io.ralravio.data.post.domain.items.QuickAccessItem
import io.ralravio.data.post.domain.items.ReactionItem
import java.io.Serializable

sealed class MenuData : Serializable {
    object Divider : MenuData()

    data class Item(
        @StringRes val title: Int,
        @DrawableRes val icon: Int,
        @IdRes val id: Int
    ) : MenuData()

    data class QuickAccessList(
        val list: List<QuickAccessItem>
    ) : MenuData()

    data class ReactionsList(
        val list: List<ReactionItem>
    ) : MenuData()
}
