package io.ralravio.ui.profile.profile

import io.ralravio.R

/**
 * Profile menu entry for theming.
 */
class Theming(title: Int = R.string.profile_theme, icon: Int = R.drawable.ic_menu_theme) :
    ProfileItem(title, icon)
