/*
 * Profile menu entry using the language title and icon as defaults.
 */
package io.ralravio.ui.profile.profile

import io.ralravio.R

class Language(
    title: Int = R.string.profile_language,
    icon: Int = R.drawable.ic_menu_language
) : ProfileItem(title, icon)
