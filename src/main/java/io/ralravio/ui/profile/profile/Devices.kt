/*
 * Profile menu entry using the devices title and icon as defaults.
 */
package io.ralravio.ui.profile.profile

import io.ralravio.R

class Devices(
    title: Int = R.string.profile_devices,
    icon: Int = R.drawable.ic_menu_devices
) : ProfileItem(title, icon)
