package io.ralravio.ui.userinfo

import io.ralravio.R
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.presentation.menu.MenuData
import javax.inject.Inject

class ContextMenuDelegate @Inject constructor() {

    /**
     * The copy-link item always comes first. For other users, a divider follows, then exactly one
     * of add or remove contact.
     */
    fun getMenuForUserInfo(user: RalravioUser, contacts: List<Int>, currUserId: Int): List<MenuData> {
        val menu = mutableListOf<MenuData>()
        menu.add(
            MenuData.Item(
                item_name_res = R.string.userinfo_fragment_copy_profile,
                item_icon_res = 0,
                item_action_id = R.id.menu_id_copy_profile_link
            )
        )

        // The user's own profile gets only the copy item, with no contact actions.
        if (user.id == currUserId) {
            return menu
        }

        menu.add(MenuData.Divider)

        // Decided by membership in contacts alone, so a stale list shows the wrong action.
        if (contacts.contains(user.id)) {
            menu.add(
                MenuData.Item(
                    item_name_res = R.string.userinfo_fragment_remove_contact,
                    item_icon_res = 0,
                    item_action_id = R.id.menu_id_remove_contact
                )
            )
        } else {
            menu.add(
                MenuData.Item(
                    item_name_res = R.string.userinfo_fragment_add_contact,
                    item_icon_res = 0,
                    item_action_id = R.id.menu_id_add_contact
                )
            )
        }

        return menu
    }
}
