/*
 * Quick-access menu actions, each tying a menu item id to its drawable icon, and Serializable
 * through Java serialization.
 */
package io.ralravio.core.designsystem.menu

import androidx.annotation.DrawableRes
import io.ralravio.core.designsystem.R
import java.io.Serializable

enum class QuickAccessItem(val menuId: Int, @DrawableRes val icon: Int) : Serializable {
    Reminder(R.id.menu_id_add_reminder, R.drawable.ic_quick_access_add_reminder),
    /**
     * Bookmark and pin have separate add and remove entries, each with its own id and icon.
     */
    AddBookmark(R.id.menu_id_add_bookmark, R.drawable.ic_quick_access_empty_bookmark),
    RemoveBookmark(R.id.menu_id_remove_bookmark, R.drawable.ic_quick_access_bookmark),
    AddPin(R.id.menu_id_add_pin, R.drawable.ic_quick_access_add_pin),
    RemovePin(R.id.menu_id_remove_pin, R.drawable.ic_quick_access_remove_pin),
    CopyText(R.id.menu_id_copy_text, R.drawable.ic_quick_access_copy_text)
}
