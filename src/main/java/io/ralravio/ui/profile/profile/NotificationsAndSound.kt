/*
 * Profile menu entry defaulting to the notifications-and-sound title and icon.
 */
package io.ralravio.ui.profile.profile

import io.ralravio.R

class NotificationsAndSound(
    title: Int = R.string.profile_notifications_and_sound,
    icon: Int = R.drawable.ic_menu_noitifications
) : ProfileItem(title, icon)
