/*
 * Profile menu entry defaulting to the invites title and contacts icon.
 */
package io.ralravio.ui.profile.profile

import io.ralravio.R

class Invites(
    title: Int = R.string.profile_invites,
    icon: Int = R.drawable.ic_menu_contacts
) : ProfileItem(title, icon)
