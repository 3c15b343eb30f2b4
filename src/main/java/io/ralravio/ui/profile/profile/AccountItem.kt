/*
 * Profile menu entry using the account title and icon as defaults.
 */
package io.ralravio.ui.profile.profile

import io.ralravio.R

class AccountItem(
    title: Int = R.string.profile_account,
    icon: Int = R.drawable.ic_menu_account
) : ProfileItem(title, icon)
