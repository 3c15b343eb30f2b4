package io.ralravio.ui.profile.profile

import io.ralravio.R

/**
 * Profile menu entry for support.
 */
class Support(title: Int = R.string.profile_support, icon: Int = R.drawable.ic_menu_support) :
    ProfileItem(title, icon)
