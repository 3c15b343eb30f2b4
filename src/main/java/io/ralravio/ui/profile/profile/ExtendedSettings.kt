/*
 * Profile menu entry defaulting to the extended-settings title and icon.
 */
package io.ralravio.ui.profile.profile

import io.ralravio.R

class ExtendedSettings(
    title: Int = R.string.profile_extended,
    icon: Int = R.drawable.ic_menu_extended_settings
) : ProfileItem(title, icon)
