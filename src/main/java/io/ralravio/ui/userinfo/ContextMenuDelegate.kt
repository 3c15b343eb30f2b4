/*
 * Builds the context menu for a profile screen from the viewed user, the contact ID list and the
 * current user's ID. The menu always starts with the copy-profile item.
 */
package io.ralravio.ui.userinfo

import io.ralravio.R
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.presentation.menu.MenuData
import javax.inject.Inject

class ContextMenuDelegate @Inject constructor() {

    fun getMenuForUserInfo(user: RalravioUser, contacts: List<Int>, currUserId: Int): List<MenuData> {
        val menu = mutableListOf<MenuData>()
        menu.add(
            MenuData.Item(
                title = R.string.userinfo_fragment_copy_profile,
                icon = 0,
                id = R.id.menu_id_copy_profile_link
            )
        )

        // Viewing your own profile gives a one-item menu with no divider or contact action.
        if (user.id == currUserId) {
            return menu
        }

        menu.add(MenuData.Divider)

        // Exactly one contact action follows the divider. For example, user 7 with contacts [3, 7]
        // gives copy, divider, remove. With contacts [3] the last item is add instead.
        if (contacts.contains(user.id)) {
            menu.add(
                MenuData.Item(
                    title = R.string.userinfo_fragment_remove_contact,
                    icon = 0,
                    id = R.id.menu_id_remove_contact
                )
            )
        } else {
            menu.add(
                MenuData.Item(
                    title = R.string.userinfo_fragment_add_contact,
                    icon = 0,
                    id = R.id.menu_id_add_contact
                )
            )
        }

        return menu
    }
}
